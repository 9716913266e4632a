/*
 * Draws a shadow band 64 pixels wide that fades from the shadow color to transparent, placed by a
 * page position from -1 to 0. ReadPageTransformer sets the position while a page slides away, and
 * each change triggers a redraw.
 */
package app.reader.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.View;
import androidx.core.content.ContextCompat;

public final class ShadowGradientView extends View {
   public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
   public float position;
   public int shadowColor = ContextCompat.getColor(getContext(), 2131034750);

   @Override
   public void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      // Position 0 puts the band at the right edge and -1 at the left; e.g. -0.25 with width 1000
      // gives a band from 750 to 814.
      float ratio = 1 - Math.abs(this.position);
      float startX = (float)this.getWidth() * ratio;
      float centerY = (float)this.getHeight() / (float)2;
      // Raw pixels, not scaled for screen density.
      float shadowWidth = 64.f;
      float endX = startX + shadowWidth;
      // With CLAMP the gradient stops at endX, and the end color 0 is fully transparent.
      this.paint.setShader(new LinearGradient(startX, centerY, endX, centerY, this.shadowColor, 0, Shader.TileMode.CLAMP));
      if (canvas != null) {
         canvas.drawRect(startX, 0.f, endX, (float)this.getHeight(), this.paint);
      }

   }

   /**
    * Invalidates so the new position shows on the next frame.
    */
   public final void setPosition(float value) {
      this.position = value;
      this.invalidate();
   }

   public final float getPosition() {
      return this.position;
   }

   public ShadowGradientView(Context context) {
      super(context);
   }
}
