/*
 * Supplies fake values for each Nature rule and turns fake-data provider objects into text. A
 * static block fills two lookup tables: natureBuilderMap links a Nature to a no-argument supplier
 * that makes one value per call, and nature2StringMap links a provider class to a function that
 * renders an instance of it as a String. Callers get a supplier with map(nature) and, when the
 * value it yields is an object rather than text, a renderer with natureTranslator(valueClass).
 * Many suppliers draw a provider from FAKER, CN_FAKER or HEALTHCARE_FAKER, inherited from
 * Constant, and pass it to the matching one-argument overload, so both tables share one rendering
 * rule per provider type.
 */
package hope.common.mock.pulse.nature;

import hope.common.mock.pulse.Constant;
import hope.common.mock.pulse.rules.Nature;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Supplier;

import net.datafaker.providers.base.Address;
import net.datafaker.providers.base.Animal;
import net.datafaker.providers.base.Book;
import net.datafaker.providers.base.Business;
import net.datafaker.providers.base.Cat;
import net.datafaker.providers.base.Color;
import net.datafaker.providers.base.Country;
import net.datafaker.providers.base.Dog;
import net.datafaker.providers.base.FunnyName;
import net.datafaker.providers.base.IdNumber;
import net.datafaker.providers.base.Job;
import net.datafaker.providers.base.Money;
import net.datafaker.providers.base.Music;
import net.datafaker.providers.base.Name;
import net.datafaker.providers.base.Nation;
import net.datafaker.providers.base.PhoneNumber;
import net.datafaker.providers.base.ProgrammingLanguage;
import net.datafaker.providers.base.Space;
import net.datafaker.providers.base.Stock;
import net.datafaker.providers.base.Team;
import net.datafaker.providers.base.TimeAndDate;
import net.datafaker.providers.base.University;
import net.datafaker.providers.base.Weather;
import net.datafaker.providers.entertainment.Avatar;
import net.datafaker.providers.entertainment.Friends;
import net.datafaker.providers.entertainment.Hobbit;
import net.datafaker.providers.food.Beer;
import net.datafaker.providers.food.Food;
import net.datafaker.providers.healthcare.Medication;

/**
 * Every member is static, so the tables and generators are shared across the whole class rather
 * than held per instance.
 */
public abstract class NatureMapperHelper implements Constant {

    /**
     * Both gender generators are built once and shared by all calls; they differ only in the
     * constructor flag, with gender() using the false one and chineseGender() the true one.
     */
    protected static final GenderPulsar genderPulsar = new GenderPulsar(false);
    protected static final GenderPulsar chineseGenderPulsar = new GenderPulsar(true);

    /**
     * Each Supplier makes a fresh value per get(). The value is usually a String, but
     * DATE_AND_TIME yields a TimeAndDate, SPACE a Space and GUID a UUID, and those need a renderer
     * from nature2StringMap before they are text.
     */
    public static Map<Nature, Supplier> natureBuilderMap = new HashMap<>();
    /**
     * Keyed by the exact runtime class of a provider object, since HashMap.get compares Class
     * objects by equality, so an instance of a subclass finds no entry. Each Function casts its
     * argument to the key's type, so passing a value of another type throws ClassCastException.
     */
    public static Map<Class, Function> nature2StringMap = new HashMap<>();
    /**
     * Single shared generator behind cid().
     */
    protected static ChineseIDPulsar chineseIDPulsar = new ChineseIDPulsar();

    static {
        // Registrations come in pairs where a provider type exists: a supplier for the Nature and
        // a renderer for the provider class, both reaching the same one-argument overload, so a
        // value built by the supplier and one rendered later read the same way.
        natureBuilderMap.put(Nature.CAT, NatureMapperHelper::cat);
        nature2StringMap.put(Cat.class, object -> cat((Cat) object));
        natureBuilderMap.put(Nature.DOG, NatureMapperHelper::dog);
        nature2StringMap.put(Dog.class, object -> dog((Dog) object));
        natureBuilderMap.put(Nature.JOB, NatureMapperHelper::job);
        nature2StringMap.put(Job.class, object -> job((Job) object));
        natureBuilderMap.put(Nature.BEER, NatureMapperHelper::beer);
        nature2StringMap.put(Beer.class, object -> beer((Beer) object));
        natureBuilderMap.put(Nature.SPACE, NatureMapperHelper::space);
        nature2StringMap.put(Space.class, object -> space((Space) object));
        natureBuilderMap.put(Nature.BOOK, NatureMapperHelper::book);
        nature2StringMap.put(Book.class, object -> book((Book) object));
        natureBuilderMap.put(Nature.FOOD, NatureMapperHelper::food);
        nature2StringMap.put(Food.class, object -> food((Food) object));
        natureBuilderMap.put(Nature.STOCK, NatureMapperHelper::stock);
        nature2StringMap.put(Stock.class, object -> stock((Stock) object));
        natureBuilderMap.put(Nature.NAME, NatureMapperHelper::name);
        // NAME's supplier returns fullName() text directly, while the Name renderer goes through
        // names(), which also returns fullName(), so both paths give the same form.
        nature2StringMap.put(Name.class, object -> names((Name) object));
        natureBuilderMap.put(Nature.TEAM, NatureMapperHelper::team);
        nature2StringMap.put(Team.class, object -> team((Team) object));
        natureBuilderMap.put(Nature.MUSIC, NatureMapperHelper::music);
        nature2StringMap.put(Music.class, object -> music((Music) object));
        natureBuilderMap.put(Nature.COLOR, NatureMapperHelper::color);
        nature2StringMap.put(Color.class, object -> color((Color) object));
        natureBuilderMap.put(Nature.ANIMAL, NatureMapperHelper::animal);
        nature2StringMap.put(Animal.class, object -> animal((Animal) object));
        natureBuilderMap.put(Nature.HOBBIT, NatureMapperHelper::hobbit);
        nature2StringMap.put(Hobbit.class, object -> hobbit((Hobbit) object));
        natureBuilderMap.put(Nature.NATION, NatureMapperHelper::nation);
        nature2StringMap.put(Nation.class, object -> nation((Nation) object));
        natureBuilderMap.put(Nature.COUNTRY, NatureMapperHelper::country);
        nature2StringMap.put(Country.class, object -> country((Country) object));
        natureBuilderMap.put(Nature.FRIENDS, NatureMapperHelper::friends);
        nature2StringMap.put(Friends.class, object -> friends((Friends) object));
        natureBuilderMap.put(Nature.MEDICAL, NatureMapperHelper::medical);
        // MEDICAL pairs with the Medication class, and its supplier takes that provider from
        // HEALTHCARE_FAKER rather than FAKER.
        nature2StringMap.put(Medication.class, object -> medication((Medication) object));
        natureBuilderMap.put(Nature.WEATHER, NatureMapperHelper::weather);
        nature2StringMap.put(Weather.class, object -> weather((Weather) object));
        natureBuilderMap.put(Nature.BUSINESS, NatureMapperHelper::business);
        nature2StringMap.put(Business.class, object -> business((Business) object));
        natureBuilderMap.put(Nature.CURRENCY, NatureMapperHelper::currency);
        // CURRENCY has no provider of its own name; it is served and rendered through the Money
        // provider.
        nature2StringMap.put(Money.class, object -> money((Money) object));
        natureBuilderMap.put(Nature.FUNNY_NAME, NatureMapperHelper::funnyName);
        nature2StringMap.put(FunnyName.class, object -> funnyName((FunnyName) object));
        natureBuilderMap.put(Nature.DATE_AND_TIME, NatureMapperHelper::dateAndTime);
        nature2StringMap.put(TimeAndDate.class, object -> dateAndTime((TimeAndDate) object));
        natureBuilderMap.put(Nature.PROGRAMMING_LANGUAGE, NatureMapperHelper::programmingLanguage);
        nature2StringMap.put(ProgrammingLanguage.class, object -> programmingLanguage((ProgrammingLanguage) object));
        natureBuilderMap.put(Nature.AVATAR, NatureMapperHelper::avatar);
        nature2StringMap.put(Avatar.class, object -> avatar((Avatar) object));
        natureBuilderMap.put(Nature.GUID, NatureMapperHelper::guid);
        // GUID's supplier returns a UUID object, so this renderer is what turns it into its
        // standard hyphenated text.
        nature2StringMap.put(UUID.class, object -> uuid((UUID) object));
        // From here several Natures (URL, CN_ADDRESS, CN_PHONE, IP4, IP6, GENDER, CN_GENDER,
        // EMAIL, CN_UNIVERSITY, CID, DISEASE, MEDICINE, HOSPITAL) add no renderer of their own,
        // because their suppliers already return a String.
        natureBuilderMap.put(Nature.URL, NatureMapperHelper::url);
        natureBuilderMap.put(Nature.ADDRESS, NatureMapperHelper::address);
        nature2StringMap.put(Address.class, object -> address((Address) object));
        natureBuilderMap.put(Nature.CN_ADDRESS, NatureMapperHelper::chinaAddress);
        natureBuilderMap.put(Nature.PHONE, NatureMapperHelper::phoneNumber);
        nature2StringMap.put(PhoneNumber.class, object -> phoneNumber((PhoneNumber) object));
        natureBuilderMap.put(Nature.CN_PHONE, NatureMapperHelper::chinaPhoneNumber);
        natureBuilderMap.put(Nature.IP4, NatureMapperHelper::ip4);
        natureBuilderMap.put(Nature.IP6, NatureMapperHelper::ip6);
        natureBuilderMap.put(Nature.GENDER, NatureMapperHelper::gender);
        natureBuilderMap.put(Nature.CN_GENDER, NatureMapperHelper::chineseGender);
        natureBuilderMap.put(Nature.EMAIL, NatureMapperHelper::email);
        natureBuilderMap.put(Nature.UNIVERSITY, NatureMapperHelper::university);
        nature2StringMap.put(University.class, object -> university((University) object));
        natureBuilderMap.put(Nature.CN_UNIVERSITY, NatureMapperHelper::chinaUniversity);
        natureBuilderMap.put(Nature.CID, NatureMapperHelper::cid);
        natureBuilderMap.put(Nature.ID, NatureMapperHelper::id);
        nature2StringMap.put(IdNumber.class, object -> idNumber((IdNumber) object));
        natureBuilderMap.put(Nature.DISEASE, NatureMapperHelper::disease);
        natureBuilderMap.put(Nature.MEDICINE, NatureMapperHelper::medicine);
        natureBuilderMap.put(Nature.HOSPITAL, NatureMapperHelper::hospital);
    }

    /**
     * Returns null when clazz has no entry, for example String.class, which is the class of most
     * supplier results.
     */
    public static Function natureTranslator(final Class clazz) {
        return nature2StringMap.get(clazz);
    }

    /**
     * Returns null for a Nature with no registered supplier; otherwise the same stored Supplier on
     * every call, each get() on it producing a new value.
     */
    public static Supplier map(final Nature nature) {
        return natureBuilderMap.get(nature);
    }

    /**
     * Disease, medicine and hospital values come straight from FAKER sub-providers with no
     * one-argument overload, so they have no entry in nature2StringMap.
     */
    public static String disease() {
        return FAKER.disease().anyDisease();
    }

    public static String medicine() {
        return FAKER.medication().drugName();
    }

    public static String hospital() {
        return FAKER.careProvider().hospitalName();
    }

    public static String medicalProfession() {
        return FAKER.careProvider().medicalProfession();
    }

    public static String password() {
        return FAKER.credentials().password();
    }

    /**
     * Each call asks the one shared ChineseIDPulsar for its next value.
     */
    public static String cid() {
        return chineseIDPulsar.next();
    }

    /**
     * Builds a fresh IdNumber provider and renders it through idNumber(), the same path the
     * IdNumber translator takes.
     */
    public static String id() {
        return idNumber(FAKER.idNumber());
    }

    public static String university() {
        return university(FAKER.university());
    }

    /**
     * Same rendering as university() but with the provider from CN_FAKER; chinaAddress() and
     * chinaPhoneNumber() follow this pattern with address() and phoneNumber().
     */
    public static String chinaUniversity() {
        return university(CN_FAKER.university());
    }

    public static String chineseGender() {
        return chineseGenderPulsar.next();
    }

    public static String gender() {
        return genderPulsar.next();
    }

    public static String ip6() {
        return FAKER.internet().ipV6Address();
    }

    public static String chinaPhoneNumber() {
        return phoneNumber(CN_FAKER.phoneNumber());
    }

    public static String address() {
        return address(FAKER.address());
    }

    public static String chinaAddress() {
        return address(CN_FAKER.address());
    }

    /**
     * Returns the UUID itself, not text; uuid(UUID) is its renderer.
     */
    public static UUID guid() {
        return UUID.randomUUID();
    }

    public static String avatar() {
        return avatar(FAKER.avatar());
    }

    public static String phoneNumber() {
        return phoneNumber(FAKER.phoneNumber());
    }

    public static String programmingLanguage() {
        return programmingLanguage(FAKER.programmingLanguage());
    }

    /**
     * Returns the provider object itself, so the mapped value is a TimeAndDate.
     * dateAndTime(TimeAndDate) turns it into a date and time as text.
     */
    public static TimeAndDate dateAndTime() {
        return FAKER.timeAndDate();
    }

    public static String funnyName() {
        return funnyName(FAKER.funnyName());
    }

    /**
     * The CURRENCY supplier builds a Money provider and money(Money) reduces it to its currency()
     * text.
     */
    public static String currency() {
        return money(FAKER.money());
    }

    public static String business() {
        return business(FAKER.business());
    }

    public static String weather() {
        return weather(FAKER.weather());
    }

    public static String friends() {
        return friends(FAKER.friends());
    }

    /**
     * Unlike the other suppliers this one draws from HEALTHCARE_FAKER; the result is a drug name,
     * as from medicine(), but reached through the Medication provider and its null check.
     */
    public static String medical() {
        return medication(HEALTHCARE_FAKER.medication());
    }

    public static String country() {
        return country(FAKER.country());
    }

    public static String nation() {
        return nation(FAKER.nation());
    }

    public static String cat() {
        return cat(FAKER.cat());
    }

    public static String dog() {
        return dog(FAKER.dog());
    }

    public static String job() {
        return job(FAKER.job());
    }

    public static String url() {
        return FAKER.internet().url();
    }

    public static String beer() {
        return beer(FAKER.beer());
    }

    public static String book() {
        return book(FAKER.book());
    }

    public static String food() {
        return food(FAKER.food());
    }

    /**
     * Returns the full name directly instead of building a Name and calling names(Name), which
     * would yield the same fullName() text.
     */
    public static String name() {
        return FAKER.name().fullName();
    }

    public static String team() {
        return team(FAKER.team());
    }

    public static String color() {
        return color(FAKER.color());
    }

    public static String email() {
        return FAKER.internet().emailAddress();
    }

    public static String music() {
        return music(FAKER.music());
    }

    /**
     * Returns the Space provider itself; like dateAndTime(), its value only becomes text through
     * natureTranslator, which leads to space(Space).
     */
    public static Space space() {
        return FAKER.space();
    }

    public static String stock() {
        return stock(FAKER.stock());
    }

    public static String animal() {
        return animal(FAKER.animal());
    }

    public static String hobbit() {
        return hobbit(FAKER.hobbit());
    }

    public static String ip4() {
        return FAKER.internet().ipV4Address();
    }

    /**
     * Each renderer from here through phoneNumber(PhoneNumber) maps a null provider to null
     * instead of throwing, so a translator applied to a null value yields null.
     */
    public static String dog(final Dog dog) {
        if (dog == null) {
            return null;
        }
        return dog.name();
    }

    public static String medication(final Medication medication) {
        if (medication == null) {
            return null;
        }
        return medication.drugName();
    }

    public static String food(final Food food) {
        if (food == null) {
            return null;
        }
        return food.dish();
    }

    public static String nation(final Nation nation) {
        if (nation == null) {
            return null;
        }
        return nation.nationality();
    }

    public static String address(final Address address) {
        if (address == null) {
            return null;
        }
        return address.fullAddress();
    }

    public static String stock(final Stock stock) {
        if (stock == null) {
            return null;
        }
        // STOCK values render as the nsdqSymbol() value, not a company name.
        return stock.nsdqSymbol();
    }

    public static String university(final University university) {
        if (university == null) {
            return null;
        }
        return university.name();
    }

    public static String money(final Money money) {
        if (money == null) {
            return null;
        }
        return money.currency();
    }

    public static String beer(final Beer beer) {
        if (beer == null) {
            return null;
        }
        return beer.name();
    }

    public static String friends(final Friends friends) {
        if (friends == null) {
            return null;
        }
        return friends.character();
    }

    public static String funnyName(final FunnyName funnyName) {
        if (funnyName == null) {
            return null;
        }
        return funnyName.name();
    }

    public static String avatar(final Avatar avatar) {
        if (avatar == null) {
            return null;
        }
        // AVATAR values render as the provider's image() text.
        return avatar.image();
    }

    public static String color(final Color color) {
        if (color == null) {
            return null;
        }
        return color.name();
    }

    public static String team(final Team team) {
        if (team == null) {
            return null;
        }
        return team.name();
    }

    /**
     * name() with no arguments is already the NAME supplier; this differently named method is the
     * renderer registered for the Name provider class.
     */
    public static String names(final Name name) {
        if (name == null) {
            return null;
        }
        return name.fullName();
    }

    public static String job(final Job job) {
        if (job == null) {
            return null;
        }
        return job.title();
    }

    public static String space(final Space space) {
        if (space == null) {
            return null;
        }
        // SPACE values become text only here, as the planet() name of the Space provider.
        return space.planet();
    }

    public static String country(final Country country) {
        if (country == null) {
            return null;
        }
        return country.name();
    }

    /**
     * The text is a past date and time drawn from the provider, in ISO-8601 form.
     */
    public static String dateAndTime(final TimeAndDate dateAndTime) {
        if (dateAndTime == null) {
            return null;
        }
        return dateAndTime.past().toString();
    }

    public static String programmingLanguage(final ProgrammingLanguage pl) {
        if (pl == null) {
            return null;
        }
        return pl.name();
    }

    public static String business(final Business business) {
        if (business == null) {
            return null;
        }
        // BUSINESS values render as a credit card type, not a company name.
        return business.creditCardType();
    }

    public static String hobbit(final Hobbit hobbit) {
        if (hobbit == null) {
            return null;
        }
        return hobbit.character();
    }

    public static String uuid(final UUID uuid) {
        if (uuid == null) {
            return null;
        }
        return uuid.toString();
    }

    public static String music(final Music music) {
        if (music == null) {
            return null;
        }
        // MUSIC values render as a musical key from key().
        return music.key();
    }

    public static String book(final Book book) {
        if (book == null) {
            return null;
        }
        return book.title();
    }

    public static String weather(final Weather weather) {
        if (weather == null) {
            return null;
        }
        return weather.description();
    }

    public static String animal(final Animal animal) {
        if (animal == null) {
            return null;
        }
        return animal.name();
    }

    public static String cat(final Cat cat) {
        if (cat == null) {
            return null;
        }
        return cat.name();
    }

    public static String phoneNumber(final PhoneNumber phoneNumber) {
        if (phoneNumber == null) {
            return null;
        }
        // Always the cellPhone() form, whether the provider came from FAKER via phoneNumber() or
        // from CN_FAKER via chinaPhoneNumber().
        return phoneNumber.cellPhone();
    }

    public static String idNumber(final IdNumber idNumber) {
        // Returns the provider's valid() value; id() and the IdNumber translator both end here.
        return idNumber.valid();
    }
}
