/**
 * Entry point that only prints a fixed welcome line to standard output.
 */
public class Test {
  public static void main(String[] args) {
    System.out.println("welcome to sinf1102 P3 library");
  }
}
