package ca.calvolio.gdac.framework.jenawrapper;

import com.hp.hpl.jena.rdf.model.Resource;

/*
 * Filtre pour ne garder que les ressources anonymes ainsi que la ressource originale.
 */

class Filter <A> extends com.hp.hpl.jena.util.iterator.Filter <A> {

	private A originalResource;
	
	public Filter() {
		
		super();
		
	}//original constructor
	
	public Filter(A aResource) {
		
		super();
		originalResource = aResource;
		
	}//constructor
	
	
	/**
	 * Accepts anonymous resources or the one given to the constructor; callers use filterDrop, so
	 * accepted items are removed.
	 */
	public boolean accept(A a) {
		
		return isAnon(a) || sameAsOriginal(a);
		
	}//accept
	
	
	/**
	 * Throws ClassCastException if A is not a Jena Resource.
	 */
	private boolean isAnon(A a) {
		
		return ((Resource) a).isAnon();
		
	}//isAnon
	
	
	/**
	 * With the no-arg constructor originalResource is null, so only anonymous resources are
	 * accepted.
	 */
	private boolean sameAsOriginal(A a) {
		
		return a.equals(originalResource);
		
	}//sameAsOriginal
	
	
	
}//class
