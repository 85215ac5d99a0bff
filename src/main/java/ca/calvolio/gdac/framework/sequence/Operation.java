package ca.calvolio.gdac.framework.sequence;

/**
 * Operations applied to a sequence, with the symbol written by {@link Representation}.
 */
public enum Operation {

	/** Added concept */
	AC,
	/** Added property */
	AP,
	/** Specialized concept */
	SC,
	/** Specialized property */
	SP;

	/**
	 * The symbol is the constant's name, e.g. AC gives "AC".
	 */
	public String getSymbol() {
		return name();
	}
}
