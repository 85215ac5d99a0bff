/*
 * Checks that both conversions of the travel ontology print no mismatch or "n'existe pas" message.
 * Each must also report as many root and non-root triplets as the mapped hierarchy holds. The
 * expected counts are sums, over every ordered pair of concepts including a concept with itself,
 * of the root and non-root properties the hierarchy lists between them.
 */
package preprocessing;

import ca.calvolio.gdac.framework.jenawrapper.JenaWrapper;
import ca.calvolio.gdac.framework.jenawrapper.JenaWrapperFactoryTest;
import ca.calvolio.gdac.framework.miner.MinerIntegrationTest;
import ca.calvolio.gdac.framework.ontology.HierarchyRepresentation;
import ca.calvolio.gdac.framework.ontology.OntologyFactory;

import com.hp.hpl.jena.ontology.OntResource;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import junit.framework.TestCase;

public class ontologypreprocessorTest extends TestCase {

	/**
	 * The travel ontology is converted into quasabex's representation, and by the miner into
	 * quasabex2's, with a triplet for each property that links a pair of concepts, and every check
	 * of those triplets passes.
	 */
	public void testMineOntologyTravel() {
		JenaWrapper jenaWrapper = JenaWrapperFactoryTest.getJenaWrapperInstance();
		HierarchyRepresentation<OntResource> cleanHierarchy = OntologyFactory.createCleanHierarchyRepresentation(jenaWrapper);
		HierarchyRepresentation<Integer> mappedHierarchy = OntologyFactory.createMappedHierarchyRepresentation(
				cleanHierarchy, OntologyFactory.createOntologyMapping(jenaWrapper, cleanHierarchy));
		// Both counts are built from the same Jena model that the conversions read.
		int rootTriplets = 0, nonRootTriplets = 0;
		for (Integer i : mappedHierarchy.getAllConcepts()) {
			for (Integer j : mappedHierarchy.getAllConcepts()) {
				rootTriplets += mappedHierarchy.getRootProperties(i, j).size();
				nonRootTriplets += mappedHierarchy.getNonRootProperties(i, j).size();
			}
		}

		// Each conversion is wrapped in a Runnable so both go through the same capture-and-check
		// loop.
		Runnable[] conversions = { () -> ontologypreprocessor.mineOntologyTravel(jenaWrapper, null, 0),
				// The miner's own conversion, before it mines the sequences
				() -> MinerIntegrationTest.mineOntologyTravel(jenaWrapper, "resources/file-tests/sequencesTestPerformance.xml", 0.7) };
		for (Runnable conversion : conversions) {
			PrintStream out = System.out;
			ByteArrayOutputStream printed = new ByteArrayOutputStream();
			// System.out is swapped for a buffer so the conversion's printed log can be searched.
			System.setOut(new PrintStream(printed));
			try {
				conversion.run();
			} finally {
				// Restoring in finally sends later output to the console again, even if the
				// conversion throws.
				System.setOut(out);
			}
			String log = printed.toString();

			assertFalse(log.contains("do not match"));
			assertFalse(log.contains("n'existe pas"));
			// The counts must appear inside these exact log messages.
			assertTrue(log.contains("Creation de " + nonRootTriplets + " non racines triplets."));
			assertTrue(log.contains("Creation de " + rootTriplets + " racines triplets."));
		}
	}
}
