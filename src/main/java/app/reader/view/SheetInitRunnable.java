/*
 * Runs after the sheet's first layout to move the body one full height down, closed, and then
 * makes the sheet visible.
 */
package app.reader.view;

public final class SheetInitRunnable implements Runnable {
   public final  BottomSheetLayout sheet;

   @Override
   public final void run() {
      sheet.getBody().setTranslationY((float)sheet.getHeight());
      sheet.setAlpha(1.f);
   }

   public SheetInitRunnable(BottomSheetLayout sheet) {
      this.sheet = sheet;
   }
}
