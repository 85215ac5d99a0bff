/*
 * Declares a public class that has no fields or methods.
 */
package quasabex;

public class MultiAnchoredLinkedList {
	
}
