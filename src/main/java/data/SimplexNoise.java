package data;

import java.util.Random;

/**
 * A deterministic two-dimensional simplex noise: smooth values in [-1, 1] that only depend on the
 * given coordinates.
 */
class SimplexNoise {

  // Skewing and unskewing factors for two dimensions
  private static final double F2 = 0.5 * (Math.sqrt(3.0) - 1.0);
  private static final double G2 = (3.0 - Math.sqrt(3.0)) / 6.0;

  private static final int[][] GRADIENTS = {
    {1, 1}, {-1, 1}, {1, -1}, {-1, -1}, {1, 0}, {-1, 0}, {0, 1}, {0, -1}
  };

  /**
   * A fixed permutation of 0..255, repeated twice to avoid wrapping the indexes.
   */
  private static final int[] PERM = new int[512];

  static {
    int[] p = new int[256];
    for (int i = 0; i < 256; i++) {
      p[i] = i;
    }
    // The seed is a constant, so the permutation is the same on every run
    Random random = new Random(1102);
    for (int i = 255; i > 0; i--) {
      int j = random.nextInt(i + 1);
      int tmp = p[i];
      p[i] = p[j];
      p[j] = tmp;
    }
    for (int i = 0; i < 512; i++) {
      PERM[i] = p[i & 255];
    }
  }

  /**
   * Gives the value of the noise at the point ({@code x}, {@code y}).
   *
   * @param x the first coordinate
   * @param y the second coordinate
   * @return a value between -1 and 1
   */
  public static double noise(double x, double y) {
    // Find the simplex cell containing the point
    double s = (x + y) * F2;
    int i = (int) Math.floor(x + s);
    int j = (int) Math.floor(y + s);
    double t = (i + j) * G2;
    double x0 = x - (i - t);
    double y0 = y - (j - t);

    // Lower or upper triangle of the cell
    int i1 = x0 > y0 ? 1 : 0;
    int j1 = x0 > y0 ? 0 : 1;

    double x1 = x0 - i1 + G2;
    double y1 = y0 - j1 + G2;
    double x2 = x0 - 1.0 + 2.0 * G2;
    double y2 = y0 - 1.0 + 2.0 * G2;

    int ii = i & 255;
    int jj = j & 255;
    return 70.0 * (corner(PERM[ii + PERM[jj]], x0, y0)
            + corner(PERM[ii + i1 + PERM[jj + j1]], x1, y1)
            + corner(PERM[ii + 1 + PERM[jj + 1]], x2, y2));
  }

  // Contribution of one corner of the simplex
  private static double corner(int hash, double x, double y) {
    double t = 0.5 - x * x - y * y;
    if (t < 0) {
      return 0.0;
    }
    int[] g = GRADIENTS[hash & 7];
    t *= t;
    return t * t * (g[0] * x + g[1] * y);
  }
}
