package ontopatternmatching;

import java.util.ArrayList;

/**
 * The blocks of a matching job, by concept and by relation.
 */
public class AppariementStructure {
	public ArrayList<JobBlock> concepts_to_blocks = new ArrayList<JobBlock>();
	public ArrayList<JobBlock> relations_to_blocks = new ArrayList<JobBlock>();
	/**
	 * firstConceptBlock is where Matcher.reset starts walking the blocks.
	 */
	public JobBlock firstConceptBlock;
}
