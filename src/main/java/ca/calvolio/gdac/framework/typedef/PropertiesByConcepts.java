/*
 * HashMap from a pair of A values to a set of A.
 */
package ca.calvolio.gdac.framework.typedef;

import java.util.HashMap;
import java.util.Set;

public class PropertiesByConcepts <A> extends HashMap<Pair<A,A>, Set<A>>
{
	private static final long serialVersionUID = -6946346878355603319L;
}
