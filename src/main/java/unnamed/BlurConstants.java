/*
 * Holds two fixed limits, 400 and 25.0, plus one shared instance built through the int
 * constructor.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class BlurConstants {
   public static final int maxImageSize = 400;
   public static final float maxSupportedRadius = 25.0F;
   @NotNull
   public static final BlurConstants INSTANCE = new BlurConstants(0);

   public BlurConstants() {}

   /**
    * The argument is never read.
    */
   public BlurConstants(int ignored) {}
}
