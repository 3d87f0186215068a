// Stand-in for the maker's nature message (hope.common.proto), written from this library's callers.
package hope.common.proto.mock;

/**
 * Named like hope.common.mock.pulse.rules.Nature, which converts from it by name.
 */
public enum Nature {
    ANIMAL, AVATAR, BEER, BOOK, BUSINESS, CAT, COLOR, COUNTRY, CURRENCY, DATE_AND_TIME, DOG,
    FOOD, FRIENDS, FUNNY_NAME, GENDER, CN_GENDER, HOBBIT, JOB, MEDICAL, MUSIC, NAME, NATION,
    PROGRAMMING_LANGUAGE, STOCK, TEAM, WEATHER, SPACE, EMAIL, IP4, IP6, URL, GUID,
    ADDRESS, CN_ADDRESS, PHONE, CN_PHONE, UNIVERSITY, CN_UNIVERSITY, ID, CID,
    DISEASE, MEDICINE, HOSPITAL
}
