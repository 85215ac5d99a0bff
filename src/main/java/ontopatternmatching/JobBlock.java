package ontopatternmatching;

/**
 * A block of a matching job: its solution (0 while it has none), its first child and its next
 * sibling.
 */
public class JobBlock {
	/**
	 * A new block has solution 0, and firstChild and next are null.
	 */
	public int solution;
	public JobBlock firstChild, next;
}
