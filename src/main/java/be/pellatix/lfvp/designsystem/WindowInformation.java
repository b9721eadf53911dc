/*
 * Records a window's width and height and classifies the width once, in the constructor, as
 * Compact, Medium or Expanded. equals, hashCode and toString use only width and height, which
 * stays consistent because the class depends on width alone.
 */
package be.pellatix.lfvp.designsystem;


public final class WindowInformation {
   public final float width;
   public final float height;
   public final SizeClass.Width widthClass;
   public WindowInformation(float width, float height) {
      this.width = width;
      this.height = height;
      float it = this.width;
      SizeClass.Width widthClass;
      // Width below 600 is Compact, below 840 Medium, otherwise Expanded: 599.9 gives Compact, 700
      // gives Medium, 840 gives Expanded. NaN compares above every number, so it lands in
      // Expanded.
      if (Float.compare(it, (float)600) < 0) {
         widthClass = SizeClass.Width.Compact;
      } else {
         widthClass = Float.compare(it, (float)840) < 0 ? SizeClass.Width.Medium : SizeClass.Width.Expanded;
      }

      this.widthClass = widthClass;
      it = this.height;
      // The height class is computed but never stored
      if (Float.compare(it, (float)600) < 0) {
         SizeClass.Height heightClass = SizeClass.Height.Compact;
      } else if (Float.compare(it, (float)840) < 0) {
         SizeClass.Height heightClass = SizeClass.Height.Compact;
      } else {
         SizeClass.Height heightClass = SizeClass.Height.Compact;
      }

   }

   public int hashCode() {
      int result = Float.hashCode(this.width);
      result = result * 31 + Float.hashCode(this.height);
      return result;
   }

   public String toString() {
      return "WindowInformation(width=" + this.width + ".dp" + ", height=" + this.height + ".dp" + ")";
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof WindowInformation)) {
         return false;
      } else {
         WindowInformation information = (WindowInformation)other;
         // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0, matching
         // Float.hashCode in hashCode.
         if (Float.compare(this.width, information.width) != 0) {
            return false;
         } else if (Float.compare(this.height, information.height) != 0) {
            return false;
         } else {
            return true;
         }
      }
   }
}
