/*
 * Extends the package's LinkedList with two anchors. bottom_anchor holds further lists, and
 * hasNext runs on from this list's end into each of them in turn, so several lists are walked as
 * one. reset also resets both anchors.
 */
package quasabex;

public final class AnchoredLinkedList<A> extends LinkedList {
	public LinkedList top_anchor = null, bottom_anchor = null;

	public AnchoredLinkedList() {
		super();
	}

	public AnchoredLinkedList(Object object) {
		super(object);
	}

	public AnchoredLinkedList(LinkedList list) {
		super(list);
	}

	public AnchoredLinkedList(AnchoredLinkedList alist) {
		super(alist);
	}

	@Override
	public void reset() {
		super.reset();

		if (bottom_anchor != null)
			bottom_anchor.reset();
		if (top_anchor != null) {
			top_anchor.reset();
		}
	}

	@Override
	public boolean hasNext() {
		// When this list is exhausted, iteration continues into the next list held by
		// bottom_anchor; a null or empty list there is passed over.
		if (this.curr != null) {
			// hasNext itself moves the cursor. It calls next() when a following element exists, or
			// it sets curr to the first element of the next non-empty anchored list.
			if (this.curr.next != null) {
				this.next();
				return true;
			}
			while ((this.bottom_anchor != null) && (this.bottom_anchor.curr != null)) {
				LinkedList l = (LinkedList) this.bottom_anchor.curr.value;
				this.bottom_anchor.next();
				if (l != null && l.firstChild != null) {
					this.curr = l.firstChild;
					return true;
				}
			}
		}
		return false;
	}

	/*
	 * Merge both list, if a list is null we can merge also
	 */

	public static AnchoredLinkedList merge(AnchoredLinkedList a, AnchoredLinkedList b) {
		AnchoredLinkedList list=null;
		if ((a != null) && (b==null)) {
			if (a.bottom_anchor!=null)
				a.bottom_anchor.addLast(b);
			else
				a.bottom_anchor = new AnchoredLinkedList(b);
			list = a;
		} else if ((a==null) && (b != null)) {
			a = new AnchoredLinkedList(b);
			if (a.bottom_anchor!=null)
				a.bottom_anchor.addLast(b);
			else
				a.bottom_anchor = new AnchoredLinkedList(b);
			list = b;
		}
		else 
			if ((a != null) && (b != null)) {
				// With both lists given, b is chained after a only when b has a first element, and
				// a is returned. If one list is null, the other one is returned.
				if (b.firstChild != null)
					if (a.bottom_anchor!=null)
						a.bottom_anchor.addLast(b);
					else
						a.bottom_anchor = new AnchoredLinkedList(b);
				return a;
			}

		return list;
	}

	private AnchoredLinkedList addAll(AnchoredLinkedList b) {
		AnchoredLinkedList nlist=null;
		if ((b!=null) && (b.firstChild!=null)) {
			nlist = new AnchoredLinkedList(b.firstChild);
			b.reset();
			do {
				nlist.addLast(b.curr);
			} while (b.hasNext());
		}
		return nlist;
	}

}
