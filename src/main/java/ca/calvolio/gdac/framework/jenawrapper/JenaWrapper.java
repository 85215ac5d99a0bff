/*
 * Loads an ontology file into a Jena OntModel and then derives lookup structures from it. load
 * reads the file, wraps the model in a transitive-inference view, builds a class hierarchy and an
 * object-property hierarchy, and then fills propertiesByIndividuals with the most specific
 * properties linking each ordered pair of individuals. The public getters answer from those
 * hierarchies and that table, and they convert stored OntResource nodes back to OntClass or
 * OntProperty by casting.
 */
package ca.calvolio.gdac.framework.jenawrapper;

import ca.calvolio.gdac.framework.typedef.Hierarchy;
import ca.calvolio.gdac.framework.typedef.PropertiesByIndividuals;

import com.hp.hpl.jena.ontology.Individual;
import com.hp.hpl.jena.ontology.ObjectProperty;
import com.hp.hpl.jena.ontology.OntClass;
import com.hp.hpl.jena.ontology.OntModel;
import com.hp.hpl.jena.ontology.OntModelSpec;
import com.hp.hpl.jena.ontology.OntProperty;
import com.hp.hpl.jena.ontology.OntResource;
import com.hp.hpl.jena.rdf.model.ModelFactory;
import com.hp.hpl.jena.rdf.model.NodeIterator;
import com.hp.hpl.jena.rdf.model.RDFNode;
import com.hp.hpl.jena.rdf.model.RDFReader;
import com.hp.hpl.jena.shared.JenaException;
import com.hp.hpl.jena.util.iterator.ExtendedIterator;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/*
 * Encapsule les mécanismes de manipulation de l'API Jena.
 */

public class JenaWrapper {
	
	private String fileURI;
	private String baseURI;
	private Hierarchy<OntResource> hierarchyClasses; //tous les noeuds sont de classe ou de sous-classe (child)
	private Hierarchy<OntResource> hierarchyProperties; //tous les noeuds sont des propriétés/relations
	/**
	 * Asserted model that the file is read into, and the source of individuals and classes.
	 */
	private OntModel ontModel;
	/**
	 * Inference view built over ontModel; only the property hierarchy is built from it.
	 */
	private OntModel infModel;
        
        public PropertiesByIndividuals propertiesByIndividuals;
	
	/**
	 * Starts with an empty model and empty hierarchies, so getters called before load return empty
	 * sets rather than failing.
	 */
	JenaWrapper() {
		
		initializeAttributes();
		
	}//original constructor
	
	
	/**
	 * The order matters: createNaiveHierarchyProperties reads infModel, so createInferredModel
	 * must run before processLoadedFile, and reading must fill ontModel before either step.
	 * JenaException from parsing is unchecked and passes straight to the caller.
	 */
	void load(String theURI, String theBaseURI) throws JenaException,FileNotFoundException {
		
		initializeWrapper(theURI, theBaseURI);
		readFile(theURI, theBaseURI);
		createInferredModel();
		processLoadedFile();
		
	}//load
	
	
	public Set<OntClass> getAllClasses() {
		
		Set<OntResource> allResources = hierarchyClasses.getAllNodes();
		return asOntClasses(allResources);
		
	}//getAllClasses
	
	
	public Set<OntProperty> getAllProperties() {
		
		Set<OntResource> allResources = hierarchyProperties.getAllNodes();
		return asOntProperties(allResources);
		
	}//getAllProperties
	
	
	public String getBaseURI() {
		
		return baseURI;
		
	}//getBaseURI
	
	
	public Set<OntClass> getChildrenClasses(OntClass aClass) {
	
		Set<OntResource> childrenResources = hierarchyClasses.getChildrenNodes(aClass);
		return asOntClasses(childrenResources);
		
	}//getChildrenClasses
	
	
	public Set<OntProperty> getChildrenProperties(OntProperty aProperty) {
		
		Set<OntResource> childrenResources = hierarchyProperties.getChildrenNodes(aProperty);
		return asOntProperties(childrenResources);
		
	}//getChildrenProperties

	
	public OntClass getDomain(OntProperty aProperty) {
		
		OntResource domain = aProperty.getDomain();
		return domain.asClass();
		
	}//getDomain
	
	
	public String getFileURI() {
		
		return fileURI;
		
	}//getFileURI
	
	
	public Hierarchy<OntResource> getHierarchyClasses() {
		
		return hierarchyClasses;
		
	}//getHierarchyClasses
	
	
	public Hierarchy<OntResource> getHierarchyProperties() {
		
		return hierarchyProperties;
		
	}//getHierarchyProperties
	
	
	/**
	 * Returns null when there is no model or when Jena finds no individual with that URI.
	 */
	public Individual getIndividualByURI(String anIndividualURI) {

		return ontModel!=null?ontModel.getIndividual(anIndividualURI):null;
		
	}//getIndividualByURI
	
        public OntClass getOntClass(String aClassURI) {

		return ontModel!=null?ontModel.getOntClass(aClassURI):null;
		
	}//getOntClass
        
	
	/**
	 * Picks the individual's first direct class whose namespace equals the model's default prefix
	 * namespace, or null if none matches.
	 */
	public OntClass getOntClassByIndividualURI(String anIndividualURI) {
	
		Individual i = getIndividualByURI(anIndividualURI);
		return getOntClassWithGoodNS(i);
		
	}//getOntClassByIndividualURI
	
	
	public OntProperty getOntProperty(String aProperty) {
		
		return ontModel!=null?ontModel.getOntProperty(aProperty):null;
		
	}//getOntProperty
	
	
	public String getNameSpace() {
		
		return ontModel!=null?ontModel.getNsPrefixURI(""):null;
		
	}//getNameSpace
	
	
	public Set<OntClass> getParentClasses(OntClass aClass) {
	
		Set<OntResource> parentResources = hierarchyClasses.getParentsNodes(aClass);
		return asOntClasses(parentResources);
		
	}//getParentClasses
	
	
	/**
	 * A pair missing from the table yields a new empty set instead of null.
	 */
	public Set<OntResource> getProperties(Individual subject, Individual object) {
		
		Set<OntResource> properties = propertiesByIndividuals.get(subject, object);
		return properties!=null?properties:new HashSet<OntResource>();
	
	}//getProperties
	
        /**
         * Both names are expanded with the default namespace before lookup, and the result holds
         * the local names of the most specific properties from subject to object.
         */
        public ArrayList<String> getPropertiesLocalNames(String theSubject, String theObject){
            Individual i1 = getIndividualByLocalName(theSubject);
            Individual i2 = getIndividualByLocalName(theObject);
            return asLocalNames(getProperties(i1, i2), ontModel);
        }
        
	public OntClass getRange(OntProperty aProperty) {
		
		OntResource range = aProperty.getRange();
		return range.asClass();
		
	}//getRange
	
	
	public Set<OntClass> getRootClasses() {
	
		Set<OntResource> rootResources = hierarchyClasses.getRootNodes();
		return asOntClasses(rootResources);
		
	}//getRootClasses
	
	
	public Set<OntProperty> getRootProperties() { 
		
		Set<OntResource> rootResources = hierarchyProperties.getRootNodes();
		return asOntProperties(rootResources);
		
	}//getRootProperties
	
	
	public Set<Individual> getAllIndividuals() {
		
		return ontModel != null ? ontModel.listIndividuals().toSet() : null;
		
	}//getAllIndividuals
        
        /**
         * If the model has no default prefix, getNameSpace returns null and the concatenation
         * produces the text "null" followed by the local name.
         */
        public String expandWithNameSpace(String aLocalName){
            String expandedName = getNameSpace()+aLocalName;
            return expandedName;
        }

	
	/*
	 * Manipulation des ressources exposées par Jena.
	 */
	
	
	
	public static OntClass asClass(OntResource aResource) {
		
		return aResource.asClass();
		
	}//asClass
	
	
	public static OntProperty asProperty(OntResource aResource) {
		
		return aResource.asProperty();
		
	}//asProperty
	
	
	public static String getLocalName(OntResource aResource) {
		
		return aResource.getLocalName();
		
	}//getLocalName
	
	
	
	/**
	 * Every non-anonymous object property from the inference view is passed to mapRootChildren. A
	 * subproperty is therefore also added as a root in addition to appearing under its parents.
	 */
	private void createNaiveHierarchyProperties() {
		
		Filter <ObjectProperty> filter = new Filter <ObjectProperty> ();
		ExtendedIterator <ObjectProperty> itObjectProperties = infModel.listObjectProperties().filterDrop(filter);
		
		while(itObjectProperties.hasNext()) {
			
			OntResource objectProperty = itObjectProperties.next();
			mapRootChildren(objectProperty, hierarchyProperties);
			
		}//while
		
	}//createNaiveHierarchyProperties
	
	
	
	/**
	 * Class roots come from the asserted model. Filter has no original resource here, so
	 * filterDrop removes only anonymous roots such as restrictions.
	 */
	private void createNaiveHierarchyClasses() {
		
		Filter <OntClass> filter = new Filter <OntClass> ();
		ExtendedIterator <OntClass> itRootClasses = ontModel.listHierarchyRootClasses().filterDrop(filter);
		
		while(itRootClasses.hasNext()) {
			
			OntResource rootClass = itRootClasses.next();
			mapRootChildren(rootClass, hierarchyClasses);
			
		}//while
		
	}//createNaiveHierarchyClasses
	
	
	private void createInferredModel() {
		
		// OWL_MEM_TRANS_INF adds transitive closure of subclass and subproperty links on top of
		// ontModel as the base model.
		infModel = ModelFactory.createOntologyModel(OntModelSpec.OWL_MEM_TRANS_INF, ontModel);
		
	}//createInferredModel
	
	
	private void initializeAttributes() {
		
		fileURI = null;
		baseURI = null;
		ontModel = ModelFactory.createOntologyModel();
		hierarchyClasses = new Hierarchy <OntResource> ();
		hierarchyProperties = new Hierarchy <OntResource> ();
                propertiesByIndividuals = new PropertiesByIndividuals();
		
	}//initializeAttributes
	
	
	/**
	 * Checks every node of the property hierarchy, so this relies on processLoadedFile having
	 * built that hierarchy first. Values are read through the individual, which comes from
	 * ontModel.
	 */
	private Set<OntResource> findProperties (Individual anIndividual1,Individual anIndividual2) {
		
		Set<OntResource> existingProperties = new HashSet<OntResource> ();
		
		Set<OntResource> allProperties = hierarchyProperties.getAllNodes();
		
		for(OntResource property : allProperties) {
			
			NodeIterator objectsIterator = anIndividual1.listPropertyValues(property.asProperty());
			List <RDFNode> objects = objectsIterator.toList();
			if(objects.contains(anIndividual2))
				existingProperties.add(property);
			
		}//for
		
		return existingProperties;
		
	}//findProperties
	
        private Individual getIndividualByLocalName(String localName){
            String uri = expandWithNameSpace(localName);
            return getIndividualByURI(uri);
        }
        
	/**
	 * listOntClasses(true) lists only direct classes, so inherited superclasses in the same
	 * namespace are not considered.
	 */
	private OntClass getOntClassWithGoodNS(Individual anIndividual) {
		
		ExtendedIterator <OntClass> itOntClasses = anIndividual.listOntClasses(true);
		while(itOntClasses.hasNext()) {
			OntClass ontClass = itOntClasses.next();
			String ontClassNS = ontClass.getNameSpace();
			if(ontClassNS.equals(getNameSpace())) return ontClass;
			
		}//while
		
		return null;
		
	}//getOntClassWithGoodNS
	
	
	/**
	 * Model and hierarchies are recreated only when a URI is given, so a second load starts from
	 * empty structures instead of adding to the previous ones.
	 */
	private void initializeWrapper(String theURI, String theBaseURI) {
		
		if(theURI != null) {
			
			initializeAttributes();
			
		}//if
		
		fileURI = theURI;
		baseURI = theBaseURI;
		
	}//initializeWrapper
	
	
	private void mapPropertiesByIndividuals() {
		
		Set<Individual> setIndividuals = getAllIndividuals();
		List<Individual> individuals = new ArrayList<Individual>(setIndividuals);
		
		// j starts at i and both directions are mapped, so every ordered pair gets an entry,
		// including an individual with itself. With 3 individuals there are 6 iterations, 12 calls
		// and 9 distinct ordered pairs, and each self-pair is computed twice.
		for(int i=0; i<individuals.size(); i++) {
			
			Individual first = individuals.get(i);
			
			for(int j=i; j<individuals.size(); j++) {
				
				Individual second = individuals.get(j);
				mapPropertiesByIndividuals(first,second);
				mapPropertiesByIndividuals(second,first);
				
			}//for
			
		}//for
		
	}//mapPropertiesByIndividuals
	
	
	private void mapPropertiesByIndividuals(Individual anIndividual1, Individual anIndividual2) {
		
		Set<OntResource> existingProperties = findProperties(anIndividual1, anIndividual2);
		// Keeps only the most specific links. If both p and its subproperty q connect the two
		// individuals, p is removed and {q} is stored.
		filterAllParents(existingProperties, hierarchyProperties);
                propertiesByIndividuals.put(anIndividual1, anIndividual2, existingProperties);
		
	}//mapPropertiesByIndividuals
	
	
	private void processLoadedFile() {
		
		// Both hierarchies must exist before the individual mapping, because findProperties and
		// filterAllParents read the property hierarchy.
		createNaiveHierarchyClasses();
		createNaiveHierarchyProperties();
		mapPropertiesByIndividuals();
		
	}//processLoadedFile
	
	
	private void readFile(String theURI, String theBaseURI) throws FileNotFoundException {
		
		// FileInputStream treats the URI as a local file path, and a missing file throws
		// FileNotFoundException before anything is read.
		InputStream input = new FileInputStream(theURI);
		RDFReader rdfReader = ontModel.getReader();
		
		try {
			rdfReader.read(ontModel, input, theBaseURI);
		} finally {
			// Closing in finally releases the stream even when parsing throws. A failure to close
			// is ignored so that it does not hide the parse error.
			try { input.close(); } catch (IOException e) { }
		}
		
	} //readFile
	
	
	private static Set<OntClass> asOntClasses(Set<OntResource> ontResources) {
		
		Set<OntClass> ontClasses = new HashSet<OntClass> ();
		
		Iterator<OntResource> itOntResources = ontResources.iterator();
		
		while(itOntResources.hasNext()) {
			
			OntResource ontResource = itOntResources.next();
			// The cast holds because the class hierarchy is built from listHierarchyRootClasses
			// and listSubClasses, which return OntClass objects.
			OntClass ontClass = (OntClass) ontResource;
			ontClasses.add(ontClass);
			
		}//while
		
		return ontClasses;
		
	}//asOntClasses
	
	
	private static Set<OntProperty> asOntProperties(Set<OntResource> ontResources) {
		
		Set<OntProperty> ontProperties = new HashSet<OntProperty> ();
		
		Iterator<OntResource> itOntResources = ontResources.iterator();
		
		while(itOntResources.hasNext()) {
			
			OntResource ontResource = itOntResources.next();
			// The cast holds because the property hierarchy is built from listObjectProperties and
			// listSubProperties, which return OntProperty objects.
			OntProperty ontProperty = (OntProperty) ontResource;
			ontProperties.add(ontProperty);
			
		}//while
		
		return ontProperties;
		
	}//asOntProperties
	
        private static ArrayList<String> asLocalNames(Set<OntResource> ontResources, OntModel ontModel){
            ArrayList<String> resourcesLocalNames = new ArrayList<String>();
            Iterator<OntResource> itOntResources = ontResources.iterator();
            while(itOntResources.hasNext())
            {
            OntResource ontResource = itOntResources.next();
            String resourceLocalName = ontResource.getLocalName();
            resourcesLocalNames.add(resourceLocalName);
            }
            return resourcesLocalNames;
        }
        
	private static void filterAllParents(Set<OntResource> resources, Hierarchy<OntResource> hierarchy) {
		
		// Parents are collected first and removed after the loop, because removing from resources
		// while iterating it would break the iterator.
		Set<OntResource> toRemove = new HashSet<OntResource> ();
		Iterator<OntResource> itResources = resources.iterator();
		
		while(itResources.hasNext()) {
			
			OntResource resource = itResources.next();
			// Only parents that are themselves in the set are dropped. For {q, r} where p is q's
			// parent and is absent, nothing changes.
			Set<OntResource> parents = hierarchy.getParentsNodes(resource);
			
			for(OntResource parent : parents) {
				
				if(resources.contains(parent))
					toRemove.add(parent);
				
			}//for
		}//while
		
		resources.removeAll(toRemove);
		
	}//filterAllParents
	
	
	private static ExtendedIterator <? extends OntResource> listChildren(OntResource ontResource) {
		
		// Anything that can be viewed as a class gets its direct subclasses; anything else is
		// treated as a property.
		if(ontResource.canAs(OntClass.class)) {
			
			return ontResource.asClass().listSubClasses(true);
			
		} else { //ressource est une propriété ou une relation
			
			// filterDrop removes anonymous subproperties and the property itself, so mapChildren
			// does not recurse back into the same node.
			Filter filter = new Filter <OntProperty> (ontResource.asProperty());
			return ontResource.asProperty().listSubProperties(true).filterDrop(filter);
			
		}//if-else
		
	}//listChildren
	
	
	private static void mapChild(OntResource childResource, OntResource parentResource, Hierarchy<OntResource> hierarchy) {
		
		hierarchy.addNonRootNode(childResource, parentResource);
		
	}//mapChild
	
	
	/**
	 * Recurses depth first, so a node reachable through several parents is added once per path,
	 * each time under that path's parent.
	 */
	private static void mapChildren(OntResource childResource, OntResource parentResource, Hierarchy<OntResource> hierarchy) {
		
		mapChild(childResource,parentResource,hierarchy);
		ExtendedIterator <? extends OntResource>itNewChildren = listChildren(childResource);
				
		while(itNewChildren.hasNext()) {
			
			OntResource newChild = itNewChildren.next();
			mapChildren(newChild, childResource, hierarchy);
			
		}//while
		
	}//mapChildren
	

	private static void mapRootChildren(OntResource rootResource, Hierarchy<OntResource> hierarchy) {
		
		// The root is registered before its descendants, so each child can then be added under a
		// parent the hierarchy already holds.
		hierarchy.addRootNode(rootResource);
		ExtendedIterator <? extends OntResource> itRootChildren = listChildren(rootResource);
		
		while(itRootChildren.hasNext()) {
			
			OntResource childResource = itRootChildren.next();
			mapChildren(childResource,rootResource,hierarchy);
			
		}//while
		
	}//mapRootChildren
	
	
	
}//class
