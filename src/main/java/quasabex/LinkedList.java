package quasabex;

/**
 * Liste simplement chaînée d'objets, parcourue par son noeud courant.
 */
public class LinkedList {
	public Node firstChild = null, curr = null;
	private Node last = null;
	public int size = 0;

	public static class Node {
		public Object value;
		public Node next = null;

		public Node(Object value) {
			this.value = value;
		}
	}

	public LinkedList() {
	}

	/**
	 * The object given becomes the only value; an anchor list so holds lists.
	 */
	public LinkedList(Object object) {
		addLast(object);
	}

	public void addLast(Object value) {
		Node node = new Node(value);
		// Only the first add sets curr; later adds leave the cursor where it is.
		if (firstChild == null)
			firstChild = curr = node;
		else
			last.next = node;
		last = node;
		size++;
	}

	public void reset() {
		curr = firstChild;
	}

	public void next() {
		// Throws NullPointerException when curr is null, as on an empty list.
		curr = curr.next;
	}

	public Node curr() {
		return curr;
	}

	/**
	 * Moves to the next node when there is one.
	 */
	public boolean hasNext() {
		// Unlike the usual hasNext, this moves the cursor. On false, the cursor stays on the last
		// node.
		if (curr != null && curr.next != null) {
			next();
			return true;
		}
		return false;
	}
}
