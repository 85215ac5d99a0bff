package ca.calvolio.gdac.framework.sequence.translator;

import ca.calvolio.gdac.framework.jenawrapper.JenaWrapper;
import ca.calvolio.gdac.framework.ontology.mapping.Mapping;
import ca.calvolio.gdac.framework.sequence.pattern.Pattern;
import ca.calvolio.gdac.framework.sequence.pattern.RawPattern;
import ca.calvolio.gdac.framework.sequence.usersequence.RawUserSequence;
import ca.calvolio.gdac.framework.sequence.usersequence.UserSequence;
import ca.calvolio.gdac.framework.typedef.Pair;

import com.hp.hpl.jena.ontology.OntClass;
import com.hp.hpl.jena.ontology.OntProperty;
import com.hp.hpl.jena.ontology.OntResource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import ontopatternmatching.Motif;

/**
 * Translators translate raw sequences to sequences, and also patterns to raw patterns.
 */
public abstract class Translator {

	

	/**
	 * Translates a collection of {@link Motif} patterns to their corresponding {@link RawPattern} representation.
	 * Patterns without any relation are skipped.
	 * 
	 * @param patterns
	 *            The {@link Motif} patterns list
	 * 
	 * @param mapping
	 *            The mapping
	 * 
	 * @return The {@link RawPattern} representation of each pattern with at least one relation in the
	 *         parameter list.
	 * 
	 */
	public static ArrayList<RawPattern> toRawPatterns(ArrayList<Motif> patterns, Mapping mapping) {

        ArrayList<RawPattern> rawPatterns = new ArrayList<RawPattern>();

		// A null list throws NullPointerException here; an empty list yields an empty result.
		// Output order follows input order, minus the skipped patterns.
		for (Motif pattern : patterns) {
			// A motif with no relations is dropped entirely, so the result can be shorter than the
			// input and indexes no longer line up with the motif list.
			if (pattern.relations.size()<1) {
				continue;
			}
			// Only the Motif path is used here; toRawPattern for Pattern objects is reached from
			// nowhere in this class.
			RawPattern rawPattern = Translator.toRawPattern(pattern, mapping);
			rawPatterns.add(rawPattern);
		}

		return rawPatterns;
	}

	/**
	 * Translates a collection of {@link RawUserSequence} representations to their corresponding {@link UserSequence} representation.
	 * 
	 * @param rawUserSequences
	 *            The {@link RawUserSequence} list
	 * 
	 * @param jenaWrapper
	 *            The ontology wrapper
	 * 
	 * @param mapping
	 *            The mapping
	 * 
	 * @return The {@link UserSequence} representation of each rawUserSequences item in the
	 *         parameter list.
	 */
	public static ArrayList<UserSequence> toUserSequences(ArrayList<RawUserSequence> rawUserSequences, JenaWrapper jenaWrapper,
    		Mapping mapping) {

        // One UserSequence per raw sequence, in the same order, with no filtering; an empty input
        // gives an empty list.
        ArrayList<UserSequence> translatedSequences = new ArrayList<UserSequence>();

		for (RawUserSequence rawUserSequence : rawUserSequences) {
			UserSequence translatedSequence = Translator.toUserSequence(rawUserSequence, jenaWrapper, mapping);
			translatedSequences.add(translatedSequence);
		}

		return translatedSequences;
	}

    /**
     * The result is index-aligned with the input: element i is the class of the individual named
     * at position i, whatever the lookup returns for an unknown name.
     */
    private static ArrayList<OntClass> getConcepts(ArrayList<String> individualsLocalNames, JenaWrapper jenaWrapper) {

        ArrayList<OntClass> concepts = new ArrayList<OntClass>();

        for (String localName : individualsLocalNames) {

            // Local names carry no namespace, so each is expanded through the wrapper before the
            // class lookup; passing a full URI here would expand it a second time.
            String individualURI = jenaWrapper.expandWithNameSpace(localName);

            OntClass concept = jenaWrapper.getOntClassByIndividualURI(individualURI);

            concepts.add(concept);
        }

        return concepts;
    }

	/**
	 * Translates the concept ids list to the corresponding concepts local name in the ontology.
	 * 
	 * @param conceptIDs
	 *            The ontology concept ids list
	 * 
	 * @param mapping
	 *            The mapping to use for the translation
	 * 
	 * @return The concepts local names list
	 */
	public static ArrayList<String> getConceptLocalNames(ArrayList<Integer> conceptIDs, Mapping mapping) {

        ArrayList<String> conceptLocalNames = new ArrayList<String>();

		// Output order matches the ID order, so position i of a pattern stays position i of the
		// raw pattern.
		for (Integer conceptID : conceptIDs) {

			OntResource concept = mapping.getClassById(conceptID);

			String conceptLocalName = JenaWrapper.getLocalName(concept);

			conceptLocalNames.add(conceptLocalName);
		}

		return conceptLocalNames;
	}

    /**
     * Index-aligned with the input names, the same as getConcepts; properties are resolved by
     * expanded URI.
     */
    private static ArrayList<OntProperty> getProperties(ArrayList<String> propertiesLocalNames, JenaWrapper jenaWrapper) {

        ArrayList<OntProperty> properties = new ArrayList<OntProperty>();

        for (String propertyLN : propertiesLocalNames) {

            String propertyURI = jenaWrapper.expandWithNameSpace(propertyLN);

            OntProperty property = jenaWrapper.getOntProperty(propertyURI);

            properties.add(property);
        }

        return properties;
    }


	private static ArrayList<Integer> getPropertiesIDs(ArrayList<OntProperty> properties, Mapping mapping) {

        ArrayList<Integer> propertiesIDs = new ArrayList<Integer>();

		// Each ID is added as returned by the mapping, with no check, so the result always has as
		// many entries as the input.
		for (OntProperty property : properties) {

			Integer propertyID = mapping.getIdbyProperty(property);

			propertiesIDs.add(propertyID);
		}

		return propertiesIDs;
	}
	
	private static ArrayList<String> getPropertiesLocalNames(ArrayList<Integer> propertiesIDs, Mapping mapping) {

        ArrayList<String> propertiesLN = new ArrayList<String>();

		for (Integer propertyID : propertiesIDs) {

			OntResource property = mapping.getPropertyById(propertyID);

			String propertyLN = JenaWrapper.getLocalName(property);

			propertiesLN.add(propertyLN);
		}

		return propertiesLN;
	}

    /**
     * Concepts are appended before properties are added, so the position pairs in the property map
     * refer to the concept list already in place.
     */
    private static UserSequence toUserSequence(RawUserSequence rawUserSequence, JenaWrapper jenaWrapper, Mapping mapping) {

        UserSequence userSequence = new UserSequence();

        // concepts
        ArrayList<String> individualLocalNames = rawUserSequence.getIndividualsLocalNames();
        // Individuals are mapped to their classes and then to IDs, so two different individuals of
        // the same class get the same concept ID.
        ArrayList<Integer> conceptIDs = Translator.translateIndividualsLocalNamesToConceptIDs(individualLocalNames,
                                                                                             jenaWrapper, mapping);

        userSequence.appendAllConcepts(conceptIDs);

        // properties
        HashMap<Pair<Integer, Integer>, ArrayList<String>> propertiesLN =
            rawUserSequence.getPropertiesLocalNames();

        HashMap<Pair<Integer, Integer>, ArrayList<Integer>> properties =
            Translator.translatePropertiesLocalNamesToPropertiesIDs(propertiesLN, jenaWrapper, mapping);

        userSequence.addAllProperties(properties);

        return userSequence;
    }

	/**
	 * Turns a Pattern into local names with the same layout: concept positions and position-pair
	 * keys are carried over unchanged.
	 */
	private static RawPattern toRawPattern(Pattern pattern, Mapping mapping) {

        RawPattern rawPattern = new RawPattern();

		//concepts
		ArrayList<Integer> conceptIDs = pattern.getConcepts();
		ArrayList<String> conceptsLocalNames = Translator.getConceptLocalNames(conceptIDs, mapping);
		rawPattern.appendAllConceptsLocalNames(conceptsLocalNames);
		
		//properties
		HashMap<Pair<Integer,Integer>, ArrayList<Integer>> propertiesIDs = pattern.getProperties();
		HashMap<Pair<Integer,Integer>,ArrayList<String>> properties = Translator.translatePropertiesIDsToLocalNames(propertiesIDs, mapping);
		
		rawPattern.addAllPropertiesLocalNames(properties);

		return rawPattern;
	}
	
	/**
	 * Works like toRawPattern for a Pattern, except that relations come as arrays and are grouped
	 * here by position pair.
	 */
	private static RawPattern toRawPattern(Motif pattern, Mapping mapping) {

        RawPattern rawPattern = new RawPattern();

		//concepts
		ArrayList<Integer> conceptIDs = pattern.concepts;
		
		
		ArrayList<String> conceptsLocalNames = Translator.getConceptLocalNames(conceptIDs, mapping);
		rawPattern.appendAllConceptsLocalNames(conceptsLocalNames);
		
		//properties: each relation is {propertyID, source position, target position}, positions are 1-based
		HashMap<Pair<Integer,Integer>, ArrayList<Integer>> propertiesIDs = new HashMap<Pair<Integer,Integer>, ArrayList<Integer>>();
		for (Integer[] p : pattern.relations) {
			// Relations use 1-based positions while the raw pattern uses 0-based ones. For example
			// {7, 1, 5} becomes pair (0, 4) with property 7. Grouping relies on Pair equality and
			// hashCode.
			Pair<Integer,Integer> positions = new Pair<Integer,Integer>(p[1]-1,p[2]-1);
			// Several relations between the same two positions are gathered into one list, in
			// relation order, instead of overwriting each other.
			if (propertiesIDs.containsKey(positions)) {
				propertiesIDs.get(positions).add(p[0]);
			} else {
				ArrayList<Integer> ids = new ArrayList<Integer>();
				ids.add(p[0]);
				propertiesIDs.put(positions, ids);
			}
		}
		HashMap<Pair<Integer,Integer>,ArrayList<String>> properties = Translator.translatePropertiesIDsToLocalNames(propertiesIDs, mapping);
		
		rawPattern.addAllPropertiesLocalNames(properties);

		return rawPattern;
	}

	/**
	 * The list of IDs comes from the mapping in one batch call, and follows the order of the
	 * individual names.
	 */
	private static ArrayList<Integer> translateIndividualsLocalNamesToConceptIDs(ArrayList<String> individualLocalNames,
                                                                                 JenaWrapper jenaWrapper, Mapping mapping) {

        //get concepts
        ArrayList<OntClass> concepts = Translator.getConcepts(individualLocalNames, jenaWrapper);

        //get concepts ids
        ArrayList<Integer> conceptIDs = mapping.getIdsByConcepts(concepts);

        return conceptIDs;
    }

	/**
	 * Keys (concept position pairs) are copied as they are; only the lists of values are
	 * translated. An empty map gives an empty map.
	 */
	private static HashMap<Pair<Integer, Integer>, ArrayList<Integer>> translatePropertiesLocalNamesToPropertiesIDs(
			HashMap<Pair<Integer, Integer>, ArrayList<String>> propertiesLocalNames,
            JenaWrapper jenaWrapper,
            Mapping mapping) {
		
        HashMap<Pair<Integer, Integer>, ArrayList<Integer>> result =
            new HashMap<Pair<Integer, Integer>, ArrayList<Integer>>();

		Set<Pair<Integer, Integer>> conceptsPositions = propertiesLocalNames.keySet();

		for (Pair<Integer, Integer> conceptsPosition : conceptsPositions) {

			ArrayList<String> propertiesLN = propertiesLocalNames.get(conceptsPosition);

			//get the properties
			ArrayList<OntProperty> properties = Translator.getProperties(propertiesLN, jenaWrapper);

			//get properties IDs
			ArrayList<Integer> propertiesIDs = Translator.getPropertiesIDs(properties, mapping);

			//put it in result
			result.put(conceptsPosition, propertiesIDs);
		}

		return result;
	}
	
	/**
	 * This is the reverse of translatePropertiesLocalNamesToPropertiesIDs: it keeps the same keys
	 * and the order of the lists.
	 */
	private static HashMap<Pair<Integer, Integer>, ArrayList<String>> translatePropertiesIDsToLocalNames(
			HashMap<Pair<Integer, Integer>, ArrayList<Integer>> propertiesIDs,
			Mapping mapping) {
		
        HashMap<Pair<Integer, Integer>, ArrayList<String>> result =
            new HashMap<Pair<Integer, Integer>, ArrayList<String>>();

		Set<Pair<Integer, Integer>> conceptsPositions = propertiesIDs.keySet();

		for (Pair<Integer, Integer> conceptsPosition : conceptsPositions) {

			ArrayList<Integer> propertiesID = propertiesIDs.get(conceptsPosition);

			//get the properties local names
			ArrayList<String> propertiesLN = Translator.getPropertiesLocalNames(propertiesID, mapping);

			//put it in result
			result.put(conceptsPosition, propertiesLN);
		}

		return result;
	}

}
