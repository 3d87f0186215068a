/*
 * A string-keyed map of per-run mock settings, kept under reserved keys that start with "__.",
 * plus a table of per-class string translators. getTranslator first tries a class registered with
 * addTranslator, then NatureMapperHelper's translator, then String.valueOf. Factories read the
 * step limit through exceedStep to stop recursion.
 */
package hope.common.mock.contract.wire;

import hope.common.mock.pulse.nature.NatureMapperHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public class RuntimeContext extends HashMap<String, Object> {
  static final String PLAIN = "__.result.plain";
  static final String DATE_FORMAT = "__.format.date";
  static final String DATE_TIME_FORMAT = "__.format.datetime";
  static final String TIME_FORMAT = "__.format.time";
  static final String MAX_STEPS = "__.result.max-steps";

  /**
   * The last fallback translator; null stays null rather than becoming the text "null".
   */
  static final Function toString = object -> {
    if (object == null) {
      return null;
    }
    return String.valueOf(object);
  };
  final Map<Class, Function> toStringTranslator = new HashMap<>();

  public void addTranslator(final Class clazz, Function function) {
    toStringTranslator.put(clazz, function);
  }

  public Function getTranslator(final Class clazz) {
    Function customized = toStringTranslator.get(clazz);
    if (customized != null) {
      return customized;
    }
    customized = NatureMapperHelper.natureTranslator(clazz);
    if (customized != null) {
      return customized;
    }
    return toString;
  }

  /**
   * True once step reaches the limit; with the default of 7, steps 0 to 6 are allowed.
   */
  public boolean exceedStep(int step) {
    return step >= getMaxStep();
  }
  
  public Integer getMaxStep() {
    return (Integer) getOrDefault( MAX_STEPS, 7 );
  }
  
  /**
   * A value of 1 or less is ignored, so the previous or default limit stays; a null argument fails
   * on unboxing.
   */
  public void setMaxStep(final Integer steps) {
    if (steps <= 1) {
      return;
    }
    put(MAX_STEPS, steps);
  }
  
  /**
   * False when unset; the cast expects the key to hold a Boolean.
   */
  public boolean resultPlain() {
    return (boolean) getOrDefault(PLAIN, false);
  }

  public RuntimeContext setResultPlain(boolean plain) {
    put(PLAIN, plain);
    return this;
  }

  public String dateFormat() {
    return (String) get(DATE_FORMAT);
  }

  public void setDateFormat(final String format) {
    put(DATE_FORMAT, format);
  }

  public String dateTimeFormat() {
    return (String) get(DATE_TIME_FORMAT);
  }

  public void setDateTimeFormat(final String format) {
    put(DATE_TIME_FORMAT, format);
  }

  public String timeFormat() {
    return (String) get(TIME_FORMAT);
  }

  public void setTimeFormat(final String format) {
    put(TIME_FORMAT, format);
  }
}
