/*
 * Unit tests that build small integer hierarchies and check roots, child sets, parent lookup and
 * maximum depth. Each test starts from an empty hierarchy. Relations are added as
 * addNonRootNode(child, parent), so the second argument is the parent.
 */
package ca.calvolio.gdac.framework.typedef;

import java.util.HashSet;
import java.util.Set;

import junit.framework.TestCase;

public class HierarchyTest extends TestCase
{
	public void testAddRootNode()
	{
		Hierarchy<Integer> hierarchy = new Hierarchy<Integer>();
		
		hierarchy.addRootNode(1);
		hierarchy.addRootNode(2);
		
		Set<Integer> expected = new HashSet<Integer>();
		
		expected.add(1);
		expected.add(2);
		
		// Nodes 1 and 2 are map keys that no node lists as a child, so both count as roots.
		Set<Integer> actual = hierarchy.getRootNodes();
		
		assertEquals(expected, actual);
		
		// A node added as root after it received a child keeps that child.
		hierarchy.addNonRootNode(3, 1);
		// addRootNode uses putIfAbsent, so the set already holding 3 stays in place.
		hierarchy.addRootNode(1);
		assertTrue(hierarchy.getChildrenNodes(1).contains(3));
	}
	
	public void testAddNonRootNode1()
	{
		Hierarchy<Integer> hierarchy = new Hierarchy<Integer>();
		
		hierarchy.addNonRootNode(2, 1);
		hierarchy.addNonRootNode(3, 1);
		
		Set<Integer> expected = new HashSet<Integer>();
		
		expected.add(2);
		expected.add(3);
		
		Set<Integer> actual = hierarchy.getChildrenNodes(1);
		
		assertEquals(expected, actual);
	}
	
	public void testAddNonRootNode2()
	{
		Hierarchy<Integer> hierarchy = new Hierarchy<Integer>();
		
		hierarchy.addNonRootNode(2, 1);
		hierarchy.addNonRootNode(3, 1);
		hierarchy.addNonRootNode(4, 6);
		
		Set<Integer> expected = new HashSet<Integer>();
		
		expected.add(2);
		expected.add(3);
		expected.add(4);
		
		Set<Integer> actual = hierarchy.getChildrenNodes(1);
		// getChildrenNodes returns the set stored for node 1, so addAll also puts 4 into that
		// stored set.
		actual.addAll(hierarchy.getChildrenNodes(6));
		
		assertEquals(expected, actual);
	}
	
	public void testGetParentNodes()
	{
		Hierarchy<Integer> hierarchy = new Hierarchy<Integer>();
		
		hierarchy.addNonRootNode(2, 1);
		hierarchy.addNonRootNode(2, 3);
		hierarchy.addNonRootNode(2, 6);
		
		Set<Integer> expected = new HashSet<Integer>();
		
		expected.add(1);
		expected.add(3);
		expected.add(6);
		
		// Parents are found by scanning every key's child set; 2 sits in the sets of 1, 3 and 6.
		Set<Integer> actual = hierarchy.getParentsNodes(2);
		
		assertEquals(expected, actual);
	}
	
	public void testGetMaximumDepth1()
	{
		Hierarchy<Integer> hierarchy = new Hierarchy<Integer>();
		
		hierarchy.addRootNode(10);
		
		Integer expected = new Integer(0);
		
		Integer actual = hierarchy.getMaximumDepth(10);
		
		assertEquals(expected, actual);
	}
	
	public void testGetMaximumDepth2()
	{
		Hierarchy<Integer> hierarchy = new Hierarchy<Integer>();
		
		hierarchy.addRootNode(10);
		// Here 10 becomes a child of 11, so it is no longer a root.
		hierarchy.addNonRootNode(10, 11);
		hierarchy.addNonRootNode(11, 12);
		hierarchy.addNonRootNode(12, 13);
		
		Integer expected = new Integer(3);
		
		// Trace: 10 has parent 11, 11 has 12, 12 has 13, and 13 has no parents, giving 3.
		Integer actual = hierarchy.getMaximumDepth(10);
		
		assertEquals(expected, actual);
	}
	
	public void testGetMaximumDepth3()
	{
		Hierarchy<Integer> hierarchy = new Hierarchy<Integer>();
		
		hierarchy.addRootNode(10);
		hierarchy.addNonRootNode(10, 11);
		hierarchy.addNonRootNode(11, 12);
		hierarchy.addNonRootNode(12, 13);
		hierarchy.addNonRootNode(10, 20);
		hierarchy.addNonRootNode(20, 21);
		hierarchy.addNonRootNode(21, 22);
		hierarchy.addNonRootNode(22, 23);
		
		Integer expected = new Integer(4);
		
		// The path through 11 reaches root 13 at depth 3; the path through 20 reaches root 23 at
		// depth 4, which wins.
		Integer actual = hierarchy.getMaximumDepth(10);
		
		assertEquals(expected, actual);
	}
}
