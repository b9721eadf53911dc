/*
 * Holds a toolbar height and shadow height as plain floats that are printed and compared as Dp
 * values.
 */
package be.pellatix.lfvp.designsystem;

import androidx.compose.ui.unit.Dp;

public final class ToolbarInformation {
   /**
    * Both fields are Dp amounts kept as floats, which is why toString and equals go through Dp's
    * static helpers.
    */
   public final float height;
   public final float shadowHeight;

   public ToolbarInformation(float height, float shadowHeight) {
      this.height = height;
      this.shadowHeight = shadowHeight;
   }

   public int hashCode() {
      // Yields hash(height)*31 + hash(shadowHeight), so swapping the two values usually changes
      // the hash.
      int result = Float.hashCode(this.height);
      result = result * 31 + Float.hashCode(this.shadowHeight);
      return result;
   }

   public String toString() {
      return "ToolbarInformation(height=" + Dp.toString_impl(this.height) + ", shadowHeight=" + Dp.toString_impl(this.shadowHeight) + ")";
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ToolbarInformation)) {
         return false;
      } else {
         ToolbarInformation information = (ToolbarInformation)other;
         if (!Dp.equals_impl0(this.height, information.height)) {
            return false;
         } else if (!Dp.equals_impl0(this.shadowHeight, information.shadowHeight)) {
            return false;
         } else {
            return true;
         }
      }
   }
}
