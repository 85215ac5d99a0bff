package ca.calvolio.gdac.framework.jenawrapper;

import java.io.FileNotFoundException;

/*
 * Crée un JenaWrapper et y charge un fichier avec son URI de base.
 */

public abstract class JenaWrapperFactory {
	
	/**
	 * Throws FileNotFoundException when fileURI is not a readable local file path, and
	 * JenaException when parsing fails.
	 */
	public static JenaWrapper createJenaWrapper(String fileURI, String baseURI) throws FileNotFoundException {
	
		JenaWrapper jenaWrapper = new JenaWrapper();
		jenaWrapper.load(fileURI, baseURI);
		
		return jenaWrapper;
		
	}//createJenaWrapper
	
}//class
