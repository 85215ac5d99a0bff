/*
 * Declares an entry point whose body is empty, so running it does nothing.
 */
package preprocessing;

public class ontologyloader {
	
	public static void main(String[] args)
	{
	}
}
