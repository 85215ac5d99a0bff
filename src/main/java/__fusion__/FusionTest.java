/*
 * Tests two helpers of the matcher: where reset places the starting block of a matching structure,
 * and the order a comparator gives to relation triples.
 */
package __fusion__;

import junit.framework.TestCase;

import ontopatternmatching.AppariementStructure;
import ontopatternmatching.JobBlock;
import ontopatternmatching.Motif;

public class FusionTest extends TestCase
{
    public void testResetStartsAtFirstBlockWithoutSolution()
    {
        AppariementStructure structure = new AppariementStructure();
        // The tree is first → child → childNext, with next as first's sibling; every block but
        // childNext starts with a solution.
        JobBlock first = new JobBlock(), child = new JobBlock(), next = new JobBlock(), childNext = new JobBlock();
        first.solution = child.solution = next.solution = 1;
        first.firstChild = child;
        first.next = next;
        child.next = childNext;
        structure.firstConceptBlock = first;
        Matcher matcher = new Matcher(new Motif(), null);

        // The children come before the next block
        matcher.reset(structure);
        // The walk goes first, child, childNext before next, so childNext is the first block found
        // without a solution.
        assertSame(childNext, matcher.point_de_depart);

        childNext.solution = 1;
        // Once every block has a solution, the start is expected to fall back to the first concept
        // block.
        matcher.reset(structure);
        assertSame(first, matcher.point_de_depart);
    }

    public void testRelationCastComparatorOrdersByDomainCodomainThenRelation()
    {
        RelationCastComparator comparator = new RelationCastComparator();
        // Triples are {relation, domain, codomain}; the domain decides first: 1 < 2, even though
        // the relation 9 is greater than 1.
        assertTrue(comparator.compare(new Integer[] {9, 1, 9}, new Integer[] {1, 2, 1}) < 0);
        // With equal domains the codomain decides: 2 < 4, even though the relation 5 is greater
        // than 3.
        assertTrue(comparator.compare(new Integer[] {5, 1, 2}, new Integer[] {3, 1, 4}) < 0);
        // With equal domain and codomain, the relation breaks the tie: 3 < 5.
        assertTrue(comparator.compare(new Integer[] {3, 1, 2}, new Integer[] {5, 1, 2}) < 0);
        assertEquals(0, comparator.compare(new Integer[] {3, 1, 2}, new Integer[] {3, 1, 2}));
    }
}
