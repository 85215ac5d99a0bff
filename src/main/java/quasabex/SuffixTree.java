package quasabex;

import java.util.HashMap;

/**
 * Arbre des indices : on descend par les chiffres de l'indice, des unités vers les plus forts.
 */
public class SuffixTree {
	public Node root = new Node();

	public static class Node {
		public int index;
		public HashMap<Integer, Node> children = new HashMap<Integer, Node>();
	}

	/**
	 * The node of index, made on the first call and found again on the next ones.
	 */
	public Node insert(int index) {
		Node node = root;
		int rest = index;
		do {
			// Digits are taken from the units up, so 305 goes down 5, 0, 3. The loop runs at least
			// once, so 0 gets its own node instead of the root.
			node = node.children.computeIfAbsent(rest % 10, digit -> new Node());
			rest /= 10;
		} while (rest != 0);
		node.index = index;
		return node;
	}
}
