/*
 * Declares a class whose only member is an empty inner Node class.
 */
package quasabex;

public class HATTrie {
	
	public class Node {
	}
		
}
