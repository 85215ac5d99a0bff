/*
 * Builds a small fixed ontology of integer concepts and properties and checks
 * HierarchyRepresentation against it. The tests cover root and child lookups, the per-pair
 * property sets that linking spreads over concept descendants, and the strict descendant checks.
 * Each test builds a fresh copy through initializeHardCodedOntology, so tests share no state.
 * initializeHardCodedOntoRepresentation fills an OntoRepresentation from the same data.
 */
package ca.calvolio.gdac.framework.ontology;

import ca.calvolio.gdac.framework.miner.MinerIntegrationTest.OldOntoToNew;

import java.util.HashSet;
import java.util.Set;

import junit.framework.TestCase;

import quasabex2.Concept;
import quasabex2.OntoRepresentation;
import quasabex2.Relation;

import org.junit.Test;

public class HierarchyRepresentationTest extends TestCase {
    
    /**
     * Order of calls matters. All concepts are added first, because linking walks the concept
     * children present at that moment. Each property is placed in its hierarchy before it is
     * linked, because linking files it as root or non-root by checking the root set right then.
     */
    public static HierarchyRepresentation<Integer> initializeHardCodedOntology()
    {
        /*
         *              Creating the ontology
         */
        
        HierarchyRepresentation<Integer> hierarchyRepresentation = new HierarchyRepresentation<Integer>();
        
        /*
         * Hierarchy of classes:
         * 
         *      1                   3
         *      |                 /   \
         *      2                4     6
         *                       |     |
         *                       5     7
         */                
        
        hierarchyRepresentation.addRootConcept(1);        
        hierarchyRepresentation.addRootConcept(3);        
        hierarchyRepresentation.addConceptChild(2, 1);        
        hierarchyRepresentation.addConceptChild(4, 3);        
        hierarchyRepresentation.addConceptChild(6, 3);
        hierarchyRepresentation.addConceptChild(5, 4);
        hierarchyRepresentation.addConceptChild(7, 6);
        
        /*
         *      Properties
         */
        
        hierarchyRepresentation.addRootProperty(1);
        // Linking spreads over every descendant-or-self pair, so root property 1 ends up under
        // subjects 3, 4, 5, 6 and 7, each with objects 1 and 2.
        hierarchyRepresentation.linkPropertyByConcepts(1,3,1);
        
        // Property 2 is a child of 1, so it goes to the non-root map, and only for subjects 4 and
        // 5 with object 2.
        hierarchyRepresentation.addPropertyChild(2, 1);
        hierarchyRepresentation.linkPropertyByConcepts(2,4,2);
        
        hierarchyRepresentation.addPropertyChild(3, 1);
        hierarchyRepresentation.linkPropertyByConcepts(3,3,1);
                
        hierarchyRepresentation.addPropertyChild(4, 1);
        hierarchyRepresentation.linkPropertyByConcepts(4,3,1);
        
        // Property 5 sits two levels down (5 under 4 under 1), yet it is stored as non-root like
        // its parent, over the same pairs as 3 and 4.
        hierarchyRepresentation.addPropertyChild(5, 4);
        hierarchyRepresentation.linkPropertyByConcepts(5,3,1);
        
        hierarchyRepresentation.addRootProperty(6);
        hierarchyRepresentation.linkPropertyByConcepts(6,6,2);
                
        // Properties 7 and 8 are both children of 6, and both reach only the pair (7, 2), since
        // concepts 7 and 2 have no children.
        hierarchyRepresentation.addPropertyChild(7, 6);        
        hierarchyRepresentation.linkPropertyByConcepts(7,7,2);
                
        hierarchyRepresentation.addPropertyChild(8, 6);
        hierarchyRepresentation.linkPropertyByConcepts(8,7,2);
                
        return hierarchyRepresentation;
    }
    
    /**
     * The hard coded ontology as an OntoRepresentation, with a triplet at every pair of concepts
     * that it links.
     */
    public static OntoRepresentation initializeHardCodedOntoRepresentation()
    {
        HierarchyRepresentation<Integer> hierarchy = initializeHardCodedOntology();
        OntoRepresentation ontology = new OntoRepresentation();
        // Only the root nodes are created here; each one is then passed to OldOntoToNew together
        // with the hierarchy and the ontology.
        for (Integer root : hierarchy.getRootConcepts()) {
            Concept concept = ontology.createConcept(root.toString(), root);
            ontology.addRootConcept(root.toString(), concept);
            OldOntoToNew.convertConceptNode(root, hierarchy, ontology, concept);
        }
        for (Integer root : hierarchy.getRootProperties()) {
            Relation relation = ontology.createRelation(root.toString(), root);
            ontology.addRootProperty(root.toString(), relation);
            OldOntoToNew.convertRelationNode(root, hierarchy, ontology, relation);
        }
        // Every ordered pair of the 7 concepts is tried, giving 49 pairs; a pair with no linked
        // property, such as (2, 1), adds no triplet.
        for (Integer domain : hierarchy.getAllConcepts()) {
            for (Integer codomain : hierarchy.getAllConcepts()) {
                // getRootProperties returns a fresh set, so adding the non-root ones here leaves
                // the stored maps unchanged; for (7, 2) the union is 1, 6, 3, 4, 5, 7 and 8,
                // giving seven triplets.
                Set<Integer> properties = hierarchy.getRootProperties(domain, codomain);
                properties.addAll(hierarchy.getNonRootProperties(domain, codomain));
                for (Integer property : properties) {
                    ontology.createTriplet(ontology.getRelation(property), ontology.getConcept(domain), ontology.getConcept(codomain));
                }
            }
        }
        return ontology;
    }

    /*
     *              Tests
     */
        
    @Test
    public void testGetRootClasses()
    {
        HierarchyRepresentation<Integer> hierarchyRepresentation = initializeHardCodedOntology();
        
        Set<Integer> expectedClasses = new HashSet<Integer>();
        expectedClasses.add(1);
        expectedClasses.add(3);
        
        assertEquals(expectedClasses, hierarchyRepresentation.getRootConcepts());
    }
    
    @Test
    public void testGetRootProperties()
    {
        HierarchyRepresentation<Integer> hierarchyRepresentation = initializeHardCodedOntology();
        
        Set<Integer> expectedProperties = new HashSet<Integer>();
        expectedProperties.add(1);
        expectedProperties.add(6);
        
        assertEquals(expectedProperties, hierarchyRepresentation.getRootProperties());
    }
    
    @Test
    public void testGetConceptChildren()
    {
        HierarchyRepresentation<Integer> hierarchyRepresentation = initializeHardCodedOntology();
        
        Set<Integer> expected = new HashSet<Integer>();                        
        expected.add(2);
        
        assertEquals(expected, hierarchyRepresentation.getConceptChildren(1));
        // A leaf gives an empty set rather than null, which the descendant checks need when their
        // search reaches a leaf.
        assertEquals(new HashSet<Integer>(), hierarchyRepresentation.getConceptChildren(2));
        
        expected.clear();
        expected.add(4);
        expected.add(6);
        assertEquals(expected, hierarchyRepresentation.getConceptChildren(3));
        
        expected.clear();
        expected.add(5);
        assertEquals(expected, hierarchyRepresentation.getConceptChildren(4));
        
        expected.clear();
        expected.add(7);
        assertEquals(expected, hierarchyRepresentation.getConceptChildren(6));
    }
    
    @Test
    public void testGetNonRootProperties1()
    {
        HierarchyRepresentation<Integer> hierarchyRepresentation = initializeHardCodedOntology();
        
        Set<Integer> expected = new HashSet<Integer>();
        expected.add(2);
        expected.add(3);
        expected.add(4);
        expected.add(5);
        // Pair (4, 2) collects 2 from its own link and 3, 4 and 5 from their link at (3, 1).
        // Properties 7 and 8 are absent because their only subject is 7.
        Set<Integer> actual = hierarchyRepresentation.getNonRootProperties(4, 2);
        assertEquals(expected, actual);
    }
    
    @Test
    public void testGetNonRootProperties2()
    {    
        HierarchyRepresentation<Integer> hierarchyRepresentation = initializeHardCodedOntology();
        
        Set<Integer> expected = new HashSet<Integer>();
        expected.add(3);
        expected.add(4);
        expected.add(5);
        expected.add(7);
        expected.add(8);
        // Pair (7, 2) drops 2, whose subjects are only 4 and 5, and gains 7 and 8.
        Set<Integer> actual = hierarchyRepresentation.getNonRootProperties(7, 2);
        assertEquals(expected, actual);
    }
    
    @Test
    public void testIsConceptDescendant1()
    {    
        HierarchyRepresentation<Integer> hierarchyRepresentation = initializeHardCodedOntology();
        // The check is strict: the only child of 1 is 2, which has no children, so 1 is not found
        // below itself.
        assertFalse(hierarchyRepresentation.isConceptDescendant(1,1));
    }    
    
    @Test
    public void testIsConceptDescendant2()
    {    
        HierarchyRepresentation<Integer> hierarchyRepresentation = initializeHardCodedOntology();
        assertFalse(hierarchyRepresentation.isConceptDescendant(4,1));
    }
           
    @Test
    public void testIsConceptDescendant3()
    {    
        HierarchyRepresentation<Integer> hierarchyRepresentation = initializeHardCodedOntology();
        assertTrue(hierarchyRepresentation.isConceptDescendant(2,1));
    }
        
    @Test
    public void testIsConceptDescendant4()
    {
        HierarchyRepresentation<Integer> hierarchyRepresentation = initializeHardCodedOntology();
        // Concept 7 is a grandchild of 3. The children of 3 are 4 and 6; the search through 4 and
        // 5 finds nothing, and the search through 6 finds 7.
        assertTrue(hierarchyRepresentation.isConceptDescendant(7,3));
    }
    
    @Test
    public void testIsConceptDescendant5()
    {    
        HierarchyRepresentation<Integer> hierarchyRepresentation = initializeHardCodedOntology();
        assertFalse(hierarchyRepresentation.isConceptDescendant(3,1));
    }
    
    @Test
    public void testIsPropertyDescendant1()
    {
        HierarchyRepresentation<Integer> hierarchyRepresentation = initializeHardCodedOntology();
        // Argument order here is (ancestor, descendant), the reverse of isConceptDescendant.
        assertFalse(hierarchyRepresentation.isPropertyDescendant(1,1));
    }
    
    @Test
    public void testIsPropertyDescendant2()
    {
        HierarchyRepresentation<Integer> hierarchyRepresentation = initializeHardCodedOntology();
        // Property 6 is a separate root, so it does not lie below 1.
        assertFalse(hierarchyRepresentation.isPropertyDescendant(1,6));
    }
     
    @Test
    public void testIsPropertyDescendant3()
    {    
        HierarchyRepresentation<Integer> hierarchyRepresentation = initializeHardCodedOntology();        
        // Property 5 is not a direct child of 1, but it is found one level further down, under
        // child 4.
        assertTrue(hierarchyRepresentation.isPropertyDescendant(1,5));
    }                
}
