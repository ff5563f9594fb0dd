package interfaces;

import data.Sample;

/**
 * Représente un filtre s'appliquant sur un {@code Sample}.
 * Un test est exécuté pour déterminer si ce {@code Sample} répond
 * aux conditions du filtre.
 * <blockquote><pre>
 * Sample[] samples = ...;
 * Filter filter = ...;
 * ArrayList<Sample> mSamples = new ArrayList<Sample>();
 * for (Sample s: samples) {
 *    if (filter.matchedBy(s)) mSamples.add(s);
 * }
 * // résultat dans mSamples
 * </pre></blockquote>
 */
public interface Filter {

  /**
   * Indique si le {@code Sample} donné répond aux conditions
   * de ce filtre.
   *
   * @param s le {@code Sample} à tester
   * @return {@code true} si le {@code Sample} répond au filtre
   * {@code false} sinon
   */
  boolean matchedBy(Sample s);

}
