/*
 * Eases animations along a cubic Bezier curve from (0,0) to (1,1) with two control points. The
 * constructor samples the path at even arc-length steps into parallel x and y tables.
 * getInterpolation binary-searches x for the input and linearly blends the y values of the two
 * bracketing samples.
 */
package app.animation;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.animation.Interpolator;

public class CubicBezierInterpolator implements Interpolator {
   public final float[] xs;
   public final float[] ys;

   public CubicBezierInterpolator(float x1, float y1, float x2, float y2) {
      Path path = new Path();
      path.moveTo(0.0F, 0.0F);
      path.cubicTo(x1, y1, x2, y2, 1.0F, 1.0F);
      PathMeasure measure = new PathMeasure(path, false);
      float length = measure.getLength();
      // One sample per 0.002 of arc length, plus one so both ends are included; a length of 1.5
      // gives 751 points.
      int count = (int)(length / 0.002F) + 1;
      this.xs = new float[count];
      this.ys = new float[count];
      float[] position = new float[2];

      // Samples the curve into a lookup table of points.
      for(int i = 0; i < count; ++i) {
         // The distance runs from 0 up to the full length, so the last sample lands on (1,1).
         measure.getPosTan(i * length / (count - 1), position, null);
         this.xs[i] = position[0];
         this.ys[i] = position[1];
      }

   }

   @Override
   public float getInterpolation(float input) {
      if (input <= 0.0F) {
         return 0.0F;
      } else if (input >= 1.0F) {
         return 1.0F;
      } else {
         int low = 0;
         int high = this.xs.length - 1;

         // Binary search for the sampled segment that contains the input.
         while (high - low > 1) {
            int mid = (low + high) / 2;
            if (input < this.xs[mid]) {
               high = mid;
            } else {
               low = mid;
            }
         }

         float range = xs[high] - xs[low];
         // Two samples with equal x would make the division below divide by zero, so the lower y
         // is returned.
         if (range == 0.0F) {
            return this.ys[low];
         } else {
            input = (input - xs[low]) / range;
            return com.google.android.material.math.MathUtils.lerp(ys[low], ys[high], input);
         }
      }
   }
}
