/*
 * Shared base for the id mappings, with a helper that records a resource and its integer id in a
 * forward map and a reverse map together.
 */
package ca.calvolio.gdac.framework.ontology.mapping;

import ca.calvolio.gdac.framework.jenawrapper.JenaWrapper;

import com.hp.hpl.jena.ontology.OntResource;

import java.util.Map;

abstract class BaseMapping {

	protected JenaWrapper jenaWrapper;

	protected static void mapResourceAndID(
			Map<OntResource, Integer> idsByResources,
			Map<Integer, OntResource> resourcesByIds,
			OntResource resource, 
			Integer id) {
		
		// Both puts happen together so that lookups in either direction agree for the same pair.
		idsByResources.put(resource, id);
		resourcesByIds.put(id, resource);		
	}

}
