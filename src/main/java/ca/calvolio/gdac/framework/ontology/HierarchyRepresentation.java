package ca.calvolio.gdac.framework.ontology;

import ca.calvolio.gdac.framework.typedef.Hierarchy;
import ca.calvolio.gdac.framework.typedef.Pair;
import ca.calvolio.gdac.framework.typedef.PropertiesByConcepts;

import java.util.HashSet;
import java.util.Set;

/**
 * Data structure to store information about the ontology
 * 
 * Concepts and properties are kept in two hierarchies, and properties are indexed
 * by the (subject concept, object concept) pairs they link.
 * 
 * @param <A> type of the concept and property identifiers
 */
public class HierarchyRepresentation<A>
{
    /**
     * Both hierarchies are created in the constructor, so the getters and adders below can assume
     * they are non-null.
     */
    private Hierarchy<A> hierarchyConcepts;
    private Hierarchy<A> hierarchyProperties;
    /**
     * Maps each (subject, object) concept pair to the root properties linking it, including pairs
     * inherited from ancestor concepts.
     */
    public PropertiesByConcepts<A> rootPropertiesByConcepts;
    /**
     * Same as above but for non-root properties; a property goes into only one of the two maps.
     */
    public PropertiesByConcepts<A> nonRootPropertiesByConcepts;
    
    /**
     * Package-private, so instances are built from this package.
     */
    HierarchyRepresentation()
    {
        initializeAttributes();
    }
    
    /*
     *              Getters
     */
    
    PropertiesByConcepts<A> getRootPropertiesByConcepts()
    {
        return rootPropertiesByConcepts;
    }
    
    PropertiesByConcepts<A> getNonRootPropertiesByConcepts()
    {
        return nonRootPropertiesByConcepts;
    }
    
    public Set<A> getAllConcepts()
    {
        return hierarchyConcepts.getAllNodes();
    }
    
    public Set<A> getAllProperties()
    {
        return hierarchyProperties.getAllNodes();
    }
    
    public Set<A> getConceptChildren(A concept)
    {
        Set<A> children = this.hierarchyConcepts.getChildrenNodes(concept);
        
        return children;
    }
    
    public Set<A> getPropertyChildren(A property)
    {
        Set<A> children = this.hierarchyProperties.getChildrenNodes(property);
        
        return children;
    }
    
    public Set<A> getRootConcepts()
    {
        return this.hierarchyConcepts.getRootNodes();
    }
    
    public Set<A> getRootProperties()
    {
        return this.hierarchyProperties.getRootNodes();
    }
    
    /**
     * Non-root properties linking the two concepts (a copy)
     * @param subjectConcept
     * @param objectConcept
     * @return
     */
    public Set<A> getNonRootProperties(A subjectConcept, A objectConcept)
    {
        // Returns an empty set when no property was linked to the pair, so callers never get null.
        return getProperties(subjectConcept, objectConcept, this.nonRootPropertiesByConcepts);
    }

    /**
     * Root properties linking the two concepts (a copy)
     * @param subjectConcept
     * @param objectConcept
     * @return
     */
    public Set<A> getRootProperties(A subjectConcept, A objectConcept) 
    {        
        return getProperties(subjectConcept, objectConcept, this.rootPropertiesByConcepts);
    }

    /*
     *                      Setters
     */
    
    public void setHierarchyConcepts(Hierarchy<A> hierarchyConcepts)
    {
        this.hierarchyConcepts = hierarchyConcepts;
    }
    
    public void setHierarchyProperties(Hierarchy<A> hierarchyProperties)
    {
        this.hierarchyProperties = hierarchyProperties;
    }
    
    /*
     *                          Adders
     */
    
    public void addRootConcept(A rootConcept)
    {
        this.hierarchyConcepts.addRootNode(rootConcept);
    }
    
    public void addRootProperty(A rootProperty)
    {
        this.hierarchyProperties.addRootNode(rootProperty);
    }
    
    public void addConceptChild(A child, A parent)
    {
        this.hierarchyConcepts.addNonRootNode(child, parent);
    }
    
    public void addPropertyChild(A child, A parent)
    {
        this.hierarchyProperties.addNonRootNode(child, parent);
    }
    
    /*
     *                  Boolean methods  
     */
    
    /**
     * Check whether a concept is a descendant of another concept
     * @param descendant
     * @param ancestor
     * @return
     */
    public boolean isConceptDescendant(A descendant, A ancestor)
    {
        // Argument order here is (descendant, ancestor), the reverse of isPropertyDescendant;
        // swapping them silently inverts the answer.
        Set<A> children = getConceptChildren(ancestor);
        
        // The direct-child check is done before recursing, so a match one level down returns
        // without walking deeper.
        if(children.contains(descendant)){
            return true;
        }
        
        // Leaf: no path continues down from here.
        if(children.isEmpty()){
            return false;
        }
        
        // Depth-first search with no visited set, so a cycle in the concept hierarchy would
        // recurse without end.
        for (A child : children){
            if(isConceptDescendant(descendant, child)){
                return true;
            }
        }        
        
        return false;
    }
    
    /**
     * Check whether a property is a descendant of another property
     * @param ancestor
     * @param descendant
     * @return
     */
    public boolean isPropertyDescendant(A ancestor, A descendant)
    {        
        // Argument order here is (ancestor, descendant), opposite to isConceptDescendant.
        Set<A> children = getPropertyChildren(ancestor);
        
        if(children.contains(descendant)){
            return true;
        }
        
        if(children.isEmpty()){
            return false;
        }
        
        for (A child : children){
            if(isPropertyDescendant(child, descendant)){
                return true;
            }
        }
        
        return false;
    }

    /**
     * Check whether a concept is equal or descendant of some other
     * @param ancestor
     * @param descendant
     * @return
     */
    public boolean isConceptEqualOrDescendant(A ancestor, A descendant)
    {
        // Equality is tested first because isConceptDescendant is strict and returns false for a
        // node against itself.
        return descendant.equals(ancestor) || isConceptDescendant(descendant, ancestor);
    }

    /**
     * Check whether a property is equal or descendant of some other
     * @param ancestor
     * @param descendant
     * @return
     */
    public boolean isPropertyEqualOrDescendant(A ancestor, A descendant)
    {        
        return descendant.equals(ancestor) || isPropertyDescendant(ancestor, descendant);
    }
        
    /*
     *                  Structure building methods 
     */
    
    /**
     * Map a property to concepts
     * @param property
     * @param subjectConcept
     * @param objectConcept
     */
    public void linkPropertyByConcepts(A property, A subjectConcept, A objectConcept)
    {
        // Root status is read at link time, so the property must already be added to the property
        // hierarchy, or it lands in the non-root map.
        if(isRootProperty(property)){
            linkRootPropertyByConcepts(property, subjectConcept, objectConcept);
        }else{
            linkNonRootPropertyByConcepts(property, subjectConcept, objectConcept);
        }
    }

    public void linkPropertiesByConcepts(Set<A> properties, A subjectConcept, A objectConcept)
    {
        for(A property : properties){
            linkPropertyByConcepts(property, subjectConcept, objectConcept);
        }
    }
    
    /**
     * Map a property to the concept pair and, recursively, to every pair of their descendants
     * @param property
     * @param subjectConcept
     * @param objectConcept
     * @param propertiesByConcepts
     */
    private void linkPropertyByConcepts(A property, A subjectConcept, A objectConcept, 
            PropertiesByConcepts<A> propertiesByConcepts)
    {                            
        // Pair is used as a map key, so lookups depend on its equals and hashCode.
        Pair<A, A> concepts = new Pair<A, A>(subjectConcept, objectConcept);
        Set<A> properties = propertiesByConcepts.get(concepts);
        
        // First property for this pair: create its set on demand.
        if (properties == null){
            properties = new HashSet<A>();
            propertiesByConcepts.put(concepts, properties);
        }
        
        // Sets make repeat visits harmless; a pair reachable through several paths gets the
        // property only once.
        properties.add(property);
        
        // Propagation uses the children present now, so concepts added later do not inherit links
        // made earlier.
        Set<A> subjectChildren = getConceptChildren(subjectConcept);
        Set<A> objectChildren = getConceptChildren(objectConcept);
        
        // Pushes the link down the subject side, then the object side, so every
        // (descendant-or-self, descendant-or-self) pair is covered. For example, linking (3,1)
        // also reaches (4,2) and (7,2).
        for (A subjectChild : subjectChildren){
            linkPropertyByConcepts(property, subjectChild, objectConcept, propertiesByConcepts);
        }
        for (A objectChild : objectChildren){
            linkPropertyByConcepts(property, subjectConcept, objectChild, propertiesByConcepts);
        }
    }

    private Set<A> getProperties(A subjectConcept, A objectConcept, 
            PropertiesByConcepts<A> propertiesByConcepts)
    {
        Pair<A, A> concepts = new Pair<A, A>(subjectConcept, objectConcept);
        Set<A> properties = propertiesByConcepts.get(concepts);
        // Copies the stored set so callers cannot change the index through the result.
        return properties == null ? new HashSet<A>() : new HashSet<A>(properties);
    }
    
    private void initializeAttributes()
    {
        this.hierarchyConcepts = new Hierarchy<A>();
        this.hierarchyProperties = new Hierarchy<A>();
        this.rootPropertiesByConcepts = new PropertiesByConcepts<A>();
        this.nonRootPropertiesByConcepts = new PropertiesByConcepts<A>();
    }
    
    /**
     * Check whether a property is root or not
     * @param property
     * @return
     */
    private boolean isRootProperty(A property)
    {
        // Only direct membership in the root set counts; a property absent from the hierarchy is
        // treated as non-root.
        Set<A> rootProperties = this.hierarchyProperties.getRootNodes();
        return rootProperties.contains(property);
    }

    /**
     * Non-root properties by concepts
     * @param property
     * @param subjectConcept
     * @param objectConcept
     */
    private void linkNonRootPropertyByConcepts(A property, A subjectConcept, A objectConcept)
    {        
        linkPropertyByConcepts(property, subjectConcept, objectConcept, this.nonRootPropertiesByConcepts);
    }

    /**
     * Root properties by concepts
     * @param property
     * @param subjectConcept
     * @param objectConcept
     */
    private void linkRootPropertyByConcepts(A property, A subjectConcept, A objectConcept)
    {        
        linkPropertyByConcepts(property, subjectConcept, objectConcept, this.rootPropertiesByConcepts);
    }
}
