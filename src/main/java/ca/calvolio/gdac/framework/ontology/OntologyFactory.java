package ca.calvolio.gdac.framework.ontology;

import ca.calvolio.gdac.framework.jenawrapper.JenaWrapper;
import ca.calvolio.gdac.framework.ontology.mapping.Mapping;
import ca.calvolio.gdac.framework.typedef.Hierarchy;
import ca.calvolio.gdac.framework.typedef.Pair;
import ca.calvolio.gdac.framework.typedef.PropertiesByConcepts;

import com.hp.hpl.jena.ontology.Individual;
import com.hp.hpl.jena.ontology.OntProperty;
import com.hp.hpl.jena.ontology.OntResource;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Static pipeline: clean hierarchy from the wrapper, then integer mapping, then integer hierarchy.
 * Each step needs the output of the one before it.
 */
public abstract class OntologyFactory {

	
	
	/**
	 * Creates an ontology representation with all the hierarchies. Removes all the Multiple inheritance. Link concepts and properties
	 * 
	 * @param jw Wrapper of the ontology to be read
	 * @return Hierarchy representation without multiple inheritance
	 */
	public static HierarchyRepresentation<OntResource> createCleanHierarchyRepresentation(JenaWrapper jw){
		// The result is filled in two steps: hierarchies first, then property links, which need
		// the concepts to exist already.
		HierarchyRepresentation<OntResource> hierarchyRepresentation = new HierarchyRepresentation<OntResource>();
		
		//Processes the hierarchy for classes and properties in order to remove Multiple Inheritance
		createCleanHierarchyRepresentation(jw, hierarchyRepresentation);
		
		//Fill the domain and range for each existing properties
		OntologyFactory.linkHierarchies(jw, hierarchyRepresentation);
				
		return hierarchyRepresentation;
	}
	
	
	/**
	 * Expects the clean representation; IDs are assigned by walking its single-parent trees.
	 */
	public static Mapping createOntologyMapping(JenaWrapper jw, HierarchyRepresentation<OntResource> cleanHierarchyRepresentation){
		
		Mapping mapping = new Mapping();
		
		//Maps each concept and property to an integer
		createOntologyMapping(cleanHierarchyRepresentation, mapping);
		
		//Maps each individual to an integer
		createIndividualsMapping( jw, mapping);
		
		return mapping;
	}
	
	/**
	 * Every concept, property and domain/range pair in the clean representation must already have
	 * an ID in mapping, or the lookups below find nothing.
	 */
	public static HierarchyRepresentation<Integer> createMappedHierarchyRepresentation(HierarchyRepresentation<OntResource> cleanHierarchyRepresentation, Mapping mapping){
		HierarchyRepresentation<Integer> mappedOntology = new HierarchyRepresentation<Integer>();
		
		//Creates the new hierarchies
		createMappedHierarchies(cleanHierarchyRepresentation, mapping, mappedOntology);
		
		//Link properties by Domain and Range
		linkMappedHierarchies(cleanHierarchyRepresentation, mapping, mappedOntology);
		
		return mappedOntology;
	}
	
	
	
	/**
	 * Both hierarchies are copied before pruning so the wrapper's own structures keep their
	 * multiple inheritance.
	 */
	private static void createCleanHierarchyRepresentation(JenaWrapper jw, HierarchyRepresentation<OntResource> hierarchyRepresentation){
		//clones the original hierarchy structures
		Hierarchy<OntResource> hierarchyClasses = new Hierarchy<OntResource>(jw.getHierarchyClasses());
		Hierarchy<OntResource> hierarchyProperties = new Hierarchy<OntResource>(jw.getHierarchyProperties());
		
		removeMultipleInheritances(hierarchyClasses);
		removeMultipleInheritances(hierarchyProperties);
		
		//Hierarchy with no multiple inheritances
		hierarchyRepresentation.setHierarchyConcepts(hierarchyClasses);
		hierarchyRepresentation.setHierarchyProperties(hierarchyProperties);
	}
	
	/**
	 * Maps each class and property to a new integer
	 * 
	 * @param cleanOntologyRepresentation Hierarchy of both classes and properties
	 * @param mapping Mapping between integers and classes/properties
	 */
	private static void createOntologyMapping(HierarchyRepresentation<OntResource> cleanOntologyRepresentation, Mapping mapping){
		//Maps the classes, then the properties
		createClassesMapping(cleanOntologyRepresentation, mapping);
		// Property IDs restart at 0, so a class and a property can share an ID; they are told
		// apart only by which lookup is used.
		createPropertiesMapping(cleanOntologyRepresentation, mapping);
	}
	
	private static void createClassesMapping(HierarchyRepresentation<OntResource> cleanOntologyRepresentation, Mapping mapping){
		Set<OntResource> rootConcepts = cleanOntologyRepresentation.getRootConcepts();
		// Class IDs start at 0 and carry over between roots. With two roots of three and two
		// nodes, the first tree gets 0 to 2 and the second starts at 3.
		Integer id = 0;
		
		for (OntResource rootResource : rootConcepts) {
			//Recursively maps the root class and its children
			id = mapClassesAndIDs(cleanOntologyRepresentation, mapping, rootResource, id);
		}
	}
	
	
	
	/**
	 * Method to map classes and IDs
	 * 
	 * @param cleanOntologyRepresentation Hierarchy
	 * @param mapping Mapping structure
	 * @param ontClass Class to be mapped
	 * @param id Class Id
	 * @return Next available Id
	 */
	private static Integer mapClassesAndIDs(HierarchyRepresentation<OntResource> cleanOntologyRepresentation, Mapping mapping, OntResource ontClass, Integer id){
		// Pre-order numbering: the node takes id and each child subtree a contiguous run after it.
		// For a root with two leaf children, starting at 0, the root gets 0, the children get 1
		// and 2, and 3 is returned.
		Integer classId = id;
		
		//use the existing Id and increments it
		id++;
		
		mapping.mapClassAndId(ontClass, classId);
		
		//recursivity executed for all children
		Set<OntResource> childClasses = cleanOntologyRepresentation.getConceptChildren(ontClass);
		
		for (OntResource childClass : childClasses) {
			// The child's ID is reserved here and then passed in, and the recursive call advances
			// id again. Because of this, the value returned by the recursion, not this local
			// increment, decides the next sibling's ID.
			Integer childId = id;
			
			//use the existing Id and increments it
			id++;
			
			// Each node must have one parent at this point; a node reachable from two parents
			// would be mapped twice and its last ID would win.
			id = mapClassesAndIDs(cleanOntologyRepresentation, mapping, childClass, childId);
		}
		
		return id;
	}
	
	/**
	 * Maps each individual to an integer.
	 * It is not a hierarchic mapping
	 * 
	 * @param jw Wrapper of the ontology
	 * @param mapping Mapping between individuals and integer
	 */
	private static void createIndividualsMapping(JenaWrapper jw, Mapping mapping){
		Set<Individual> individuals = jw.getAllIndividuals();
		// Individuals have their own counter from 0; their order follows the wrapper's set
		// iteration, so IDs can vary between runs.
		Integer id = 0;
		
		for (Individual individual : individuals) {
			//Maps the individual and the ID
			mapping.mapIndividualAndId(individual, id);
			//Increments the ID for the next individual
			id++;
		}
	}
	
	private static void createMappedHierarchies(HierarchyRepresentation<OntResource> cleanOntologyRepresentation, Mapping mapping, HierarchyRepresentation<Integer> mappedHierarchy){
		//Creates the new hierarchies
		createMappedHierarchyConcepts(cleanOntologyRepresentation, mapping, mappedHierarchy);
		createMappedHierarchyProperties(cleanOntologyRepresentation, mapping, mappedHierarchy);
	}
	
	private static void createMappedHierarchyConcepts(HierarchyRepresentation<OntResource> cleanOntologyRepresentation, Mapping mapping, HierarchyRepresentation<Integer> mappedHierarchy){
		//Creates the concept hierarchy root
		createMappedHierarchyConceptsRoots(cleanOntologyRepresentation, mapping, mappedHierarchy);
		//Creates the concept hierarchy inheritance
		createMappedHierarchyConceptsInheritance(cleanOntologyRepresentation, mapping, mappedHierarchy);
	}
	
	/**
	 * Creates a Concept Hierarchy with only Integers based on a Clean hierarchy with OntResources
	 * 
	 * @param cleanOntologyRepresentation Clean hierarchy representation
	 * @param mapping Formed Mapping based on the Clean hierarchy representation
	 * @param mappedHierarchy  New Hierarchy with the concepts mapped as Integers
	 */
	private static void createMappedHierarchyConceptsInheritance(HierarchyRepresentation<OntResource> cleanOntologyRepresentation, Mapping mapping, HierarchyRepresentation<Integer> mappedHierarchy){
		Set<OntResource> allClasses = cleanOntologyRepresentation.getAllConcepts();
		
		for (OntResource ontClass : allClasses) {
			// Each resource is converted to a class for lookup, so every concept here must be an
			// ontology class.
			Integer parentConcept = mapping.getIdbyClass(JenaWrapper.asClass(ontClass));
			
			Set<OntResource> childClasses = cleanOntologyRepresentation.getConceptChildren(ontClass);
			
			//For each child class, adds it to the mapped hierarchy
			for (OntResource childClass : childClasses) {
				Integer childConcept = mapping.getIdbyClass(JenaWrapper.asClass(childClass));
				mappedHierarchy.addConceptChild(childConcept, parentConcept);
			}	
		}
	}
	
	/**
	 * Creates a Concept Hierarchy with only Integers based on a Clean hierarchy with OntResources. Only the root concepts are created
	 * 
	 * @param cleanOntologyRepresentation Clean hierarchy representation
	 * @param mapping Formed Mapping based on the Clean hierarchy representation
	 * @param mappedHierarchy  New Hierarchy with the concepts mapped as Integers
	 */
	private static void createMappedHierarchyConceptsRoots(HierarchyRepresentation<OntResource> cleanOntologyRepresentation, Mapping mapping, HierarchyRepresentation<Integer> mappedHierarchy){
		Set<OntResource> rootClasses = cleanOntologyRepresentation.getRootConcepts();
		
		for (OntResource rootClass : rootClasses) {
			Integer rootConcept = mapping.getIdbyClass(JenaWrapper.asClass(rootClass));
			mappedHierarchy.addRootConcept(rootConcept);
		}
	}
	
	private static void createMappedHierarchyProperties(HierarchyRepresentation<OntResource> cleanOntologyRepresentation, Mapping mapping, HierarchyRepresentation<Integer> mappedHierarchy){
		//Creates the property hierarchy roots
		createMappedHierarchyPropertiesRoots(cleanOntologyRepresentation, mapping, mappedHierarchy);
		//Creates the property hierarchy inheritance
		createMappedHierarchyPropertiesInheritance(cleanOntologyRepresentation, mapping, mappedHierarchy);
	}
	
	/**
	 * Creates a Property Hierarchy with only Integers based on a Clean hierarchy with OntResources
	 * 
	 * @param cleanOntologyRepresentation Clean hierarchy representation
	 * @param mapping Formed Mapping based on the Clean hierarchy representation
	 * @param mappedHierarchy  New Hierarchy with the properties mapped as Integers
	 */
	private static void createMappedHierarchyPropertiesInheritance(HierarchyRepresentation<OntResource> cleanOntologyRepresentation, Mapping mapping, HierarchyRepresentation<Integer> mappedHierarchy){
		Set<OntResource> allProperties = cleanOntologyRepresentation.getAllProperties();
		
		for (OntResource property : allProperties) {
			// Properties are looked up as properties, which matches the property-ID space filled
			// by createPropertiesMapping.
			Integer idProperty = mapping.getIdbyProperty(JenaWrapper.asProperty(property));
			
			Set<OntResource> childProperties = cleanOntologyRepresentation.getPropertyChildren(property);
			
			//For each child property, adds it to the mapped hierarchy
			for (OntResource childProperty : childProperties) {
				Integer idChildProperty = mapping.getIdbyProperty(JenaWrapper.asProperty(childProperty));
				mappedHierarchy.addPropertyChild(idChildProperty, idProperty);
			}	
		}
	}
	
	/**
	 * Creates a Property Hierarchy with only Integers based on a Clean hierarchy with OntResources. Only the root properties are created 
	 * 
	 * @param cleanOntologyRepresentation Clean hierarchy representation
	 * @param mapping Formed Mapping based on the Clean hierarchy representation
	 * @param mappedHierarchy  New Hierarchy with the properties mapped as Integers
	 */
	private static void createMappedHierarchyPropertiesRoots(HierarchyRepresentation<OntResource> cleanOntologyRepresentation,Mapping mapping, HierarchyRepresentation<Integer> mappedHierarchy ){
		Set<OntResource> rootProperties = cleanOntologyRepresentation.getRootProperties();
		
		for (OntResource rootProperty : rootProperties) {
			Integer idRootProperty = mapping.getIdbyProperty(JenaWrapper.asProperty(rootProperty));
			mappedHierarchy.addRootProperty(idRootProperty);
		}
	}
	
	
	private static void createPropertiesMapping(HierarchyRepresentation<OntResource> cleanOntologyRepresentation, Mapping mapping){
		Set<OntResource> rootProperties = cleanOntologyRepresentation.getRootProperties();
		Integer id = 0;
		
		for (OntResource rootProperty : rootProperties) {
			//Recursively maps the root property and its children
			id = mapPropertiesAndIDs(cleanOntologyRepresentation, mapping, rootProperty, id);
		}
	}
	
	/**
	 * Method to map properties and IDs
	 * 
	 * @param cleanOntologyRepresentation Hierarchy
	 * @param mapping Mapping structure
	 * @param property Property to be mapped
	 * @param id Property Id
	 * @return Next available Id
	 */
	private static Integer mapPropertiesAndIDs(HierarchyRepresentation<OntResource> cleanOntologyRepresentation, Mapping mapping, OntResource property, Integer id){
		Integer propertyId = id;
		
		//use the existing Id and increments it
		id++;
		
		mapping.mapPropertyAndId(property, propertyId);
		
		//recursivity executed for all children
		Set<OntResource> childProperties = cleanOntologyRepresentation.getPropertyChildren(property);
		
		for (OntResource childProperty : childProperties) {
			Integer childId = id;
			
			//use the existing Id and increments it
			id++;
			
			id = mapPropertiesAndIDs(cleanOntologyRepresentation, mapping, childProperty, childId);
		}
		
		return id;
	}
	
	/**
	 * Treats a Hierarchy to remove multiple inheritance
	 * 
	 * @param hierarchy Hierarchy to be treated. All multiple inheritances will be removed
	 */
	private static void removeMultipleInheritances(Hierarchy<OntResource> hierarchy){
		// Only nodes with two or more parents are collected, so single-parent links are never
		// touched.
		Set<OntResource> classesWithMutlipleInheritance = findResourcesWithMutipleInheritance(hierarchy);
		
		removeNonDeepestInheritance(classesWithMutlipleInheritance, hierarchy);
	}
	
	/**
	 * Removes from the hierarchy the link between the parents and their children
	 * Only the deepest parent keeps the relation with the child
	 * 
	 * @param resourcesWithMultipleInheritance Children with multiple inheritance
	 * @param hierarchy Hierarchy composed by the resources
	 */
	private static void removeNonDeepestInheritance (Set<OntResource> resourcesWithMultipleInheritance, Hierarchy<OntResource> hierarchy){
		for (OntResource resource : resourcesWithMultipleInheritance) {

			Set<OntResource> resourceParents = hierarchy.getParentsNodes(resource);
			
			//All the parents for this resource will have a single link. 
			//The link from the not deepest parents will be removed
			removeNonDeepestParents(resource, resourceParents, hierarchy);
		}
	}
	
	/**
	 * Finds the deepest parent and remove the link between the child and the non-deepest parents
	 * 
	 * @param child Child resource
	 * @param parents Set of parents
	 * @param hierarchy Hierarchy with the child and parents
	 */
	private static void removeNonDeepestParents(OntResource child, Set<OntResource> parents, Hierarchy<OntResource> hierarchy){
		// Precondition: parents is non-empty, otherwise next() throws; this holds because only
		// nodes with more than one parent reach here.
		Iterator<OntResource> itParents = parents.iterator();
		//Using the first as deepest parent
		OntResource deepestParent = itParents.next();
		
		//Check for parents depth
		while (itParents.hasNext()) {
			OntResource currentParent = itParents.next();
			
			// The survivor is compared with each remaining parent in turn, so exactly one parent
			// link is left at the end.
			deepestParent = removeNonDeepestParent(child, deepestParent, currentParent, hierarchy);
		}
	}
	
	/**
	 * Compares 2 parents and remove the link between the child and the parent with the lowest depth
	 * @param child Child
	 * @param firstParent First Parent
	 * @param secondParent Second parent
	 * @param hierarchy Hierarchy
	 * @return The deepest parent
	 */
	private static OntResource removeNonDeepestParent(OntResource child, OntResource firstParent, OntResource secondParent, Hierarchy<OntResource> hierarchy){
		// Depth is measured on the hierarchy as it is pruned, so links removed earlier can change
		// later depths.
		Integer firstDepth = hierarchy.getMaximumDepth(firstParent);
		Integer secondDepth = hierarchy.getMaximumDepth(secondParent);
		
		//Compares the 2 parents to keep the deepest and remove the other
		if (secondDepth>firstDepth){
			hierarchy.removeChildNode(child, firstParent);
			return secondParent;
		} 
		
		hierarchy.removeChildNode(child, secondParent);
		return firstParent;
	}
	
	/**
	 * Look for OntResources (Concepts and properties) with multiple superclasses
	 * 
	 * @param hierarchy Hierarchy with recursions
	 * @return Set of OntResources with multiple inheritance
	 */
	private static Set<OntResource> findResourcesWithMutipleInheritance(Hierarchy<OntResource> hierarchy){
		Set<OntResource> children = new HashSet<OntResource>();
		Set<OntResource> ontClasses = hierarchy.getAllNodes();
		
		for (OntResource ontClass : ontClasses) {
			Set<OntResource> parentNodes = hierarchy.getParentsNodes(ontClass);

			if (parentNodes.size()>1)
				children.add(ontClass);
		}
		return children;
	}
	
	/**
	 * For each property of the ontology, map its domain and range
	 * 
	 * @param jw Wrapper of the ontology
	 * @param cleanHierarchyRepresentation Structure to map properties according to the domain and range
	 */
	private static void linkHierarchies(JenaWrapper jw, HierarchyRepresentation<OntResource> cleanHierarchyRepresentation){
		Set<OntProperty> properties = jw.getAllProperties();
		
		for (OntProperty property : properties) {
			// Domain and range may be null for a property; how that is handled is decided inside
			// linkPropertyByConcepts.
			OntResource domain = jw.getDomain(property);
			OntResource range = jw.getRange(property);
			
			//Links the property to its domain and range
			cleanHierarchyRepresentation.linkPropertyByConcepts(property, domain, range);
		}
	}
	
	private static void linkMappedHierarchies(HierarchyRepresentation<OntResource> cleanOntologyRepresentation , Mapping mapping, HierarchyRepresentation<Integer> mappedHierarchy){
		//Adds the mapped root properties to the Mapped Hierarchy
		PropertiesByConcepts<OntResource> rootPropertiesByConcepts = cleanOntologyRepresentation.getRootPropertiesByConcepts();
		// Root and non-root links are added in two passes; both use the same ID lookups, so the
		// order only affects insertion order.
		linkMappedHierarchies(rootPropertiesByConcepts, mapping, mappedHierarchy);
		
		//Adds the mapped non-root properties to the Mapped Hierarchy
		PropertiesByConcepts<OntResource> nonRootPropertiesByConcepts = cleanOntologyRepresentation.getNonRootPropertiesByConcepts();
		linkMappedHierarchies(nonRootPropertiesByConcepts, mapping, mappedHierarchy);
	}
	
	private static void linkMappedHierarchies(PropertiesByConcepts<OntResource> propertiesByConcepts , Mapping mapping, HierarchyRepresentation<Integer> mappedHierarchy){
		Set<Pair<OntResource, OntResource>> pairsConcepts = propertiesByConcepts.keySet();
		
		for (Pair<OntResource, OntResource> pairConcepts : pairsConcepts) {
			OntResource domain = pairConcepts.getFirst();
			OntResource range = pairConcepts.getSecond();
			
			// Domain and range must be classes mapped in the class-ID space, because they are
			// looked up as classes.
			Integer domainID = mapping.getIdbyClass(JenaWrapper.asClass(domain));
			Integer rangeID = mapping.getIdbyClass(JenaWrapper.asClass(range));
			
			//Get the existing properties and map
			Set<OntResource> properties = propertiesByConcepts.get(pairConcepts);
			
			// All properties of a domain/range pair are converted to IDs together and linked with
			// a single call.
			Set<Integer> propertiesIDs = mapping.getIdsByProperties(properties);
			
			//Map the properties using IDs
			mappedHierarchy.linkPropertiesByConcepts(propertiesIDs, domainID, rangeID);
		}
		
		
	}
	
}
