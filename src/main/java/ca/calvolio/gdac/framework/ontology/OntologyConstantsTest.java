/*
 * Holds test expectations for a travel ontology: two fixture file paths with their base URIs, a
 * namespace, and the local names and full URIs of concepts, properties and individuals expected in
 * it. Every URI is the namespace followed by a local name, so each local-name constant and its URI
 * twin describe the same resource. Two arrays gather five concept URIs and eight property URIs
 * into sets.
 */
package ca.calvolio.gdac.framework.ontology;

/**
 * Shared fixture constants for the ontology tests; it holds no test.
 */
public class OntologyConstantsTest {
	public final static String FILE_NAME = "resources/file-tests/ontology-travel.owl";
	public final static String BASE_URI = "";
	
	public final static String FILE_NAME_PERF = "resources/file-tests/ontology-travel-performance.owl";
	public final static String BASE_URI_PERF = "";
	
	public final static String NS = "http://www.owl-ontologies.com/travel.owl#";
	
	//Concepts URIs
	public final static String ACCOMMODATION_URI = NS + "Accommodation";
	public final static String ACCOMMODATION_RATING_URI = NS + "AccommodationRating";
	public final static String ACTIVITY_URI = NS + "Activity";
	public final static String CONTACT_URI = NS + "Contact";
	public final static String DESTINATION_URI = NS + "Destination";
	/**
	 * Java initializes static fields in textual order, so this array sees the five concept URIs
	 * declared above it, in the order listed.
	 */
	public final static String[] ROOT_CLASSES_URI = new String[]{ACCOMMODATION_URI, ACCOMMODATION_RATING_URI, ACTIVITY_URI, CONTACT_URI, DESTINATION_URI};

	
	//Concepts Local Names
	public final static String BED_AND_BREAKFAST = "BedAndBreakfast";
	public final static String BUDGET_ACCOMMODATION = "BudgetAccommodation";
	public final static String CAMPGROUND = "Campground";
	public final static String CAPITAL = "Capital";
	public final static String CITY = "City";
	public final static String COUNTRY = "Country";
	public final static String LUXURY_HOTEL = "LuxuryHotel";
	public final static String MUSEUMS = "Museums";
	
	//Concepts URIs
	public final static String AFRICA_ADVENTURE_URI = NS + "AfricaAdventure";
	/**
	 * These are built from literals, not from the local-name constants above, so CAPITAL_URI and
	 * CAPITAL (and LUXURY_HOTEL_URI and LUXURY_HOTEL) must be edited together to keep naming the
	 * same resource.
	 */
	public final static String CAPITAL_URI = NS + "Capital";
	public final static String LUXURY_HOTEL_URI = NS + "LuxuryHotel";
	public final static String SAFARI_URI = NS + "Safari";
	public final static String SIGHTSEEING_URI = NS + "Sightseeing";
	
	//Properties Local Names
	public final static String HAS_PART = "hasPart";
	
	//Properties URIs
	public final static String HAS_ACCOMMODATION_URI = NS + "hasAccommodation";
	public final static String HAS_ACTIVITY_URI = NS + "hasActivity";
	public final static String HAS_CONTACT_URI = NS + "hasContact";
	/**
	 * Built from HAS_PART, so the local name and the URI cannot drift apart.
	 */
	public final static String HAS_PART_URI = NS + HAS_PART;
	public final static String HAS_RATING_URI = NS + "hasRating";
	public final static String IS_ACCOMMODATION_OF_URI = NS + "isAccommodationOf";
	public final static String IS_OFFERED_AT_URI = NS + "isOfferedAt";
	public final static String IS_PART_OF_URI = NS + "isPartOf";
	/**
	 * Holds eight property URIs in the order listed; any property URI added here must also be
	 * declared above this line.
	 */
	public final static String[] ROOT_PROPERTIES_URI = new String[]{HAS_ACCOMMODATION_URI, HAS_ACTIVITY_URI, HAS_CONTACT_URI,
													   HAS_PART_URI, HAS_RATING_URI, IS_ACCOMMODATION_OF_URI, IS_OFFERED_AT_URI,
													   IS_PART_OF_URI};
	
	//Properties Local Names
	public final static String HAS_LUXURY_HOTEL = "hasLuxuryHotel";
	public final static String HAS_MUSEUMS = "hasMuseums";
	public final static String IS_HOTEL_OF = "isHotelOf";
	public final static String IS_LUXURY_HOTEL_OF = "isLuxuryHotelOf";
	public final static String INVERSE_OF_HAS_SIGHTSEEING_13 = "inverse_of_hasSightseeing_13";
	
	//Properties URIs
	public final static String HAS_HOTEL_URI = NS + "hasHotel";
	/**
	 * Each URI here reuses its local-name constant, so renaming the local name also changes the
	 * URI.
	 */
	public final static String HAS_LUXURY_HOTEL_URI = NS + HAS_LUXURY_HOTEL;
	public final static String IS_HOTEL_OF_URI = NS + IS_HOTEL_OF;
	public final static String IS_LUXURY_HOTEL_OF_URI = NS + IS_LUXURY_HOTEL_OF;
	public final static String INVERSE_OF_HAS_SIGHTSEEING_13_URI = NS + INVERSE_OF_HAS_SIGHTSEEING_13;
	
	//Individuals Local Names
	public final static String FRANCE = "France";
	public final static String GRENOBLE = "Grenoble";
	public final static String HOTEL_RITZ_PARIS = "Hotel_Ritz_Paris";
	public final static String LOUVRE = "Louvre";
	public final static String PARIS = "Paris";
	
	//Individuals URIs
	public final static String FRANCE_URI = NS + FRANCE;
	public final static String GRENOBLE_URI = NS + GRENOBLE;
	public final static String HOTEL_RITZ_PARIS_URI = NS + HOTEL_RITZ_PARIS;
	public final static String LOUVRE_URI = NS + LOUVRE;
	public final static String PARIS_URI = NS + PARIS;
}
