package interfaces;

import data.Sample;

/**
 * Représente un objet capable de produire des statistiques
 * à partir d'un tableau de {@code Sample} spécifique,
 * et capable de le filtrer pour ne renvoyer que les {@code Sample}
 * désirés.
 */
public interface Stats {

  /**
   * Renvoie la température moyenne
   * des {@code Sample} s. La température renvoyée est
   * arrondie à la deuxième décimale.
   *
   * @param s le tableau de {@code Sample} à étudier
   * @return la température moyenne
   */
  float getAverageTemp(Sample[] s);

  /**
   * Renvoie l'humidité moyenne
   * des {@code Sample}s. L'humidité renvoyée est
   * arrondie à la deuxième décimale
   *
   * @param s le tableau de {@code Sample} à étudier
   * @return l'humidité moyenne
   */
  float getAverageHum(Sample[] s);

  /**
   * Renvoie la température minimale
   * des {@code Sample}s.
   *
   * @param s le tableau de {@code Sample} à étudier
   * @return la température minimale
   */
  float getMinTemp(Sample[] s);

  /**
   * Renvoie l'humidité minimale
   * des {@code Sample}s.
   *
   * @param s le tableau de {@code Sample} à étudier
   * @return l'humidité minimale
   */
  float getMinHum(Sample[] s);

  /**
   * Renvoie la température maximale
   * des {@code Sample}s.
   *
   * @param s le tableau de {@code Sample} à étudier
   * @return la température maximale
   */
  float getMaxTemp(Sample[] s);

  /**
   * Renvoie l'humidité maximale
   * des {@code Sample}s.
   *
   * @param s le tableau de {@code Sample} à étudier
   * @return l'humidité maximale
   */
  float getMaxHum(Sample[] s);

  /**
   * Renvoie la variance de la température
   * des {@code Sample}s.
   *
   * @param s le tableau de {@code Sample} à étudier
   * @return la variance de la température
   */
  float getVarianceTemp(Sample[] s);

  /**
   * Renvoie la variance de l'humidité
   * des {@code Sample}s.
   *
   * @param s le tableau de {@code Sample} à étudier
   * @return la variance de l'humidité
   */
  float getVarianceHum(Sample[] s);

  /**
   * Renvoie l'écart type de la température
   * des {@code Sample}s.
   *
   * @param s le tableau de {@code Sample} à étudier
   * @return l'écart type de la température
   */
  float getStandardDeviationTemp(Sample[] s);

  /**
   * Renvoie l'écart type du l'humidité
   * des {@code Sample}s.
   *
   * @param s le tableau de {@code Sample} à étudier
   * @return l'écart type de l'humidité
   */
  float getStandardDeviationHum(Sample[] s);

  /**
   * Renvoie la corrélation entre
   * la température et l'humidité.
   *
   * @param s le tableau de {@code Sample} à étudier
   * @return la corrélation entre la température
   * et l'humidité
   */
  float correlationTempHum(Sample[] s);

  /**
   * Filtre le tableau donné pour n'inclure
   * que les {@code Sample} acceptés par le filtre.
   *
   * @param s le tableau de {@code Sample} à filtrer
   * @param filter le fitre à appliquer
   * @return le tableau filtré des {@code Sample}s
   * n'étant pas rejetés par le {@code filter}
   *
   */
  Sample[] filter(Sample[] s, Filter filter);

}
