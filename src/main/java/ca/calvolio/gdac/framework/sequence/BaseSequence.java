package ca.calvolio.gdac.framework.sequence;

import ca.calvolio.gdac.framework.typedef.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * A list of elements and the links between them, keyed by (source position, target position) and
 * kept in the order they were added.
 *
 * @param <A> type of the elements and of the links
 */
public abstract class BaseSequence<A> {

	protected ArrayList<A> elements;

	/**
	 * Keys are ordered (source, target) pairs, so (0, 1) and (1, 0) are separate entries.
	 */
	private HashMap<Pair<Integer, Integer>, ArrayList<A>> links;

	public BaseSequence() {
		this.elements = new ArrayList<A>();
		this.links = new HashMap<Pair<Integer, Integer>, ArrayList<A>>();
	}

	/**
	 * Copy constructor; the lists are copied so later edits of either sequence do not show in the
	 * other.
	 */
	public BaseSequence(BaseSequence<A> sequence) {
		// The elements themselves are shared; only the lists are new.
		this.elements = new ArrayList<A>(sequence.elements);
		this.links = new HashMap<Pair<Integer, Integer>, ArrayList<A>>();
		setLinks(sequence.links);
	}

	public ArrayList<A> getElements() {
		return elements;
	}

	/**
	 * Throws IndexOutOfBoundsException on an empty sequence, as does replaceLastElement.
	 */
	public A getLastElement() {
		return elements.get(elements.size() - 1);
	}

	public void appendElement(A element) {
		elements.add(element);
	}

	public Integer nbElements() {
		return elements.size();
	}

	public void replaceLastElement(A element) {
		elements.set(elements.size() - 1, element);
	}

	/**
	 * Returns the live map; setLinks copies instead.
	 */
	public HashMap<Pair<Integer, Integer>, ArrayList<A>> getLinks() {
		return links;
	}

	/**
	 * Replaces all the links with a copy of the given ones.
	 */
	public void setLinks(HashMap<Pair<Integer, Integer>, ArrayList<A>> newLinks) {
		links.clear();
		for (Map.Entry<Pair<Integer, Integer>, ArrayList<A>> entry : newLinks.entrySet()) {
			links.put(entry.getKey(), new ArrayList<A>(entry.getValue()));
		}
	}

	/**
	 * Duplicates are kept: adding the same link twice lists it twice.
	 */
	public void addLink(Integer sourcePosition, Integer targetPosition, A link) {
		Pair<Integer, Integer> positions = new Pair<Integer, Integer>(sourcePosition, targetPosition);
		ArrayList<A> linksAtPositions = links.get(positions);
		if (linksAtPositions == null) {
			linksAtPositions = new ArrayList<A>();
			links.put(positions, linksAtPositions);
		}
		linksAtPositions.add(link);
	}

	/**
	 * Never null: positions without a link give an empty list.
	 */
	public ArrayList<A> getLinksByElementPositions(Integer sourcePosition, Integer targetPosition) {
		ArrayList<A> linksAtPositions = links.get(new Pair<Integer, Integer>(sourcePosition, targetPosition));
		// The stored list is returned live, but the empty one is fresh, so adding to it changes
		// nothing.
		return linksAtPositions == null ? new ArrayList<A>() : linksAtPositions;
	}

	public Integer nbLinks(Integer sourcePosition, Integer targetPosition) {
		return getLinksByElementPositions(sourcePosition, targetPosition).size();
	}

	public void replaceLastAddedLink(Integer sourcePosition, Integer targetPosition, A link) {
		ArrayList<A> linksAtPositions = getLinksByElementPositions(sourcePosition, targetPosition);
		// Requires at least one link at these positions; otherwise set(-1, …) throws
		// IndexOutOfBoundsException.
		linksAtPositions.set(linksAtPositions.size() - 1, link);
	}

	@Override
	public int hashCode() {
		// Depends on mutable contents, so a sequence changed while it is in a hash set or used as
		// a map key is no longer found.
		return 31 * elements.hashCode() + links.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		// Uses getClass() rather than instanceof, so sequences of different classes are never
		// equal, even with the same contents.
		if (obj == null || getClass() != obj.getClass())
			return false;
		BaseSequence<?> other = (BaseSequence<?>) obj;
		return elements.equals(other.elements) && links.equals(other.links);
	}

	@Override
	public String toString() {
		return elements + " " + links;
	}
}
