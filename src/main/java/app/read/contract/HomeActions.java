/*
 * Requests a home view can issue, each taking a plat value.
 */
package app.read.contract;

public interface HomeActions {
    void requestBanners(int plat);

    void requestRecommends(int plat);
}
