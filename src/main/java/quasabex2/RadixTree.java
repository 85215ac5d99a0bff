package quasabex2;

import java.util.HashMap;

/**
 * Arbre des noms : un noeud par caractère ; le noeud où un nom finit en garde la clé.
 */
public class RadixTree {
	public RadixNode root = new RadixNode();

	public static class RadixNode {
		/**
		 * Null for a node that only leads to longer names.
		 */
		private String key;
		public HashMap<Character, RadixNode> children = new HashMap<Character, RadixNode>();

		public String getKey() {
			return key;
		}
	}

	/**
	 * The node of key, made on the first call and found again on the next ones.
	 */
	public RadixNode insert(String key) {
		RadixNode node = root;
		for (char c : key.toCharArray())
			node = node.children.computeIfAbsent(c, k -> new RadixNode());
		// An empty key is stored on the root itself.
		node.key = key;
		return node;
	}
}
