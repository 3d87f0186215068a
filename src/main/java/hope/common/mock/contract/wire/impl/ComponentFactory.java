/*
 * Mocks one object component as an ordered map from field name to mocked value. The constructor
 * records each field's kind. scan runs once, on the first link: it picks a factory for each field
 * and collects the names of referenced components that were still unscanned. link reports those
 * names to WireContext, which links them in turn. Before scan every field factory is null, so mock
 * yields an empty map. mock raises the step by one per nesting level.
 */
package hope.common.mock.contract.wire.impl;

import hope.common.mock.contract.builder.PredefinedTypesBuilder;
import hope.common.mock.contract.wire.Factory;
import hope.common.mock.contract.wire.RuntimeContext;
import hope.common.mock.contract.wire.WireContext;
import hope.common.proto.swagger.JSONSchema;
import hope.common.service.api.Component;
import hope.common.service.api.ComponentItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ComponentFactory implements Factory {
  final static Logger logger = LoggerFactory.getLogger(ComponentFactory.class);
  protected final Component component;
  protected final WireContext wireContext;

  final List<RuntimeFieldContext> fields = new ArrayList<>();
  /**
   * Names of referenced components that were unscanned during scan; link drops the ones scanned
   * since.
   */
  final Set<String> clazzMissed = new HashSet<>();

  /**
   * Set at the start of scan, before any field is handled. A component that refers to itself
   * therefore sees itself as scanned and is not queued.
   */
  protected volatile boolean scanned = false;

  public ComponentFactory(final Component component, WireContext wireContext) {
    this.component = component;
    this.wireContext = wireContext;
    List<ComponentItem> componentItems = component.getItems();
    for (ComponentItem field : componentItems) {
      fields.add(new RuntimeFieldContext(field, wireContext));
    }
  }

  public Component getComponent() {
    return component;
  }

  public boolean isScanned() {
    return scanned;
  }

  private void scan() {
    if (!scanned) {
      scanned = true;
      for (RuntimeFieldContext runtimeFieldContext: fields) {
        // Kinds are tested in this order. A polymorphic field is handled only as polymorphic, even
        // when it is also a list or an enum, and a map field ignores isEnum and isPredefined.
        if (runtimeFieldContext.isPolymorphic) {
          scanPolymorphicMapping(runtimeFieldContext);
        }
        else if (runtimeFieldContext.isMap) {
          scanMapField(runtimeFieldContext);
        } else if (runtimeFieldContext.isEnum) {
          // An enum field uses WireContext's enum factory, wrapped in an ArrayFactory when the
          // field is a list.
          runtimeFieldContext.factory = wireContext.enumFactory(runtimeFieldContext.field.getClzName());
          if (runtimeFieldContext.isList) {
            runtimeFieldContext.asList();
          }
        }
        else if (runtimeFieldContext.isPredefined) {
          handlePredefinedField(runtimeFieldContext);
        } else {
          final Factory factory = wireContext.rawFactory(runtimeFieldContext.field.getClzName());
          runtimeFieldContext.factory = factory;

          // A field whose component is still unscanned is queued for link. A list field is wrapped
          // either way, since the ArrayFactory delegates to the same component factory.
          if (factory instanceof ComponentFactory cf && !cf.scanned) {
            clazzMissed.add(runtimeFieldContext.field.getClzName());
          }
          if (runtimeFieldContext.isList) {
            runtimeFieldContext.asList();
          }
        }
      }
    }
  }

  /**
   * Runs scan if needed. Then it keeps in clazzMissed only names whose factory is still unscanned,
   * adds those to linkContext, and drops the rest. Once all are scanned, a call adds nothing.
   */
  public void link( final Set<String> linkContext) {
    scan();
    if (!clazzMissed.isEmpty()) {
      Iterator<String> iterator = clazzMissed.iterator();
      while (iterator.hasNext()) {
        String name = iterator.next();
        Factory factory = wireContext.rawFactory(name);
        if (factory instanceof ComponentFactory cf && !cf.scanned) {
          linkContext.add(name);
        } else {
          iterator.remove();
        }
      }
    }
  }

  /**
   * Each mapping entry pairs a discriminator value with a component class. The PolymorphicFactory
   * gets the discriminator name and all pairs, and unscanned targets are queued like plain
   * component fields.
   */
  private void scanPolymorphicMapping(final RuntimeFieldContext runtimeFieldContext) {
    final ComponentItem field = runtimeFieldContext.field;
    final Map<String, String> maps = field.getPolymorphicMapping();
    final List<PolymorphicFactory.PolymorphicContext> contexts = new ArrayList<>();
    for (final Map.Entry<String, String> row: maps.entrySet()) {
      String name = row.getKey();
      String clzName = row.getValue();
      final PolymorphicFactory.PolymorphicContext polymorphicContext = new PolymorphicFactory.PolymorphicContext(name, clzName, wireContext.rawFactory(clzName));
      contexts.add(polymorphicContext);
      if (polymorphicContext.factory instanceof ComponentFactory cf && !cf.scanned) {
        clazzMissed.add(clzName);
      }
    }
    runtimeFieldContext.factory = new PolymorphicFactory(field.getDiscriminatorName(), contexts);
  }

  /**
   * The map key type is field.getClzName and the value type getValueClzName. A java. value type
   * uses a predefined supplier, shaped by the schema's additionalProperties when there is a
   * schema; any other value type gets an enum or component factory.
   */
  private void scanMapField(final RuntimeFieldContext runtimeFieldContext) {
    final ComponentItem field = runtimeFieldContext.field;
    String valueClz = field.getValueClzName();
    boolean isValuePredefined = valueClz.startsWith("java.");
    Factory valueFactory;
    if (!isValuePredefined) {
      boolean isEnum = wireContext.isEnum(valueClz);
      if (isEnum) {
        valueFactory = wireContext.enumFactory(valueClz);
      } else {
        valueFactory = wireContext.rawFactory(valueClz);
        if (valueFactory instanceof ComponentFactory cf && !cf.scanned) {
          clazzMissed.add(valueClz);
        }
      }
    } else {
      JSONSchema valueSchema = runtimeFieldContext.hasSchema ? field.getSchema().getAdditionalProperties() : null;
      boolean hasValueSchema = valueSchema != null;
      PredefinedTypesBuilder.SupplyWithMeta valueMeta = PredefinedTypesBuilder.predefinedType(valueClz, hasValueSchema, valueSchema);
      valueFactory = new PredefinedTypeFactory(valueMeta, false, false, false);
    }

    // The key always comes from a predefined supplier built from the field's own class and schema.
    PredefinedTypesBuilder.SupplyWithMeta keyMeta = PredefinedTypesBuilder.predefinedType(field.getClzName(), runtimeFieldContext.hasSchema, field.getSchema());
    Factory keyFactory = new PredefinedTypeFactory(keyMeta, false, false, false);

    runtimeFieldContext.factory = new MapFactory(keyFactory, valueFactory);
  }

  private void handlePredefinedField(final RuntimeFieldContext runtimeFieldContext) {
    final ComponentItem field = runtimeFieldContext.field;
    PredefinedTypesBuilder.SupplyWithMeta supplyWithMeta = PredefinedTypesBuilder.predefinedType(field.getClzName(), runtimeFieldContext.hasSchema, field.getSchema());
    // A list of a predefined type is repeated by PredefinedTypeFactory itself, not by asList.
    runtimeFieldContext.factory = new PredefinedTypeFactory(supplyWithMeta, false, runtimeFieldContext.isList,false);
  }

  @Override
  public Object mock(RuntimeContext runtimeContext, int step) {
    // Past the depth limit the component yields null and its parent leaves the field out, so a
    // recursive type ends in a finite map.
    if (runtimeContext.exceedStep(step)) {
      return null;
    }

    Map result = new LinkedHashMap();
    for (RuntimeFieldContext fieldContext: fields) {
      if (fieldContext.factory != null) {
        Object fieldValue = fieldContext.factory.mock(runtimeContext, step + 1); // step increment to avoid stack overflow
        // Null values are left out rather than written as null.
        if (fieldValue == null) {
          continue;
        }
        // The discriminator is written into a map payload; for example, result name "cat" with
        // discriminator "type" adds type=cat.
        if (fieldValue instanceof PolymorphicFactory.PolymorphicResult pr) {
          if (pr.payload() instanceof Map map) {
            map.put(fieldContext.field.getDiscriminatorName(), pr.name());
            result.put(fieldContext.field.getFieldName(), map);
          }
          else {
            // a non-map payload cannot carry the discriminator
            result.put(fieldContext.field.getFieldName(), pr.payload());
          }
        } else {
          result.put(fieldContext.field.getFieldName(), fieldValue);
        }
      }
    }
    return result;
  }

  /**
   * Kind flags for one field, computed once from the ComponentItem, plus the factory that scan
   * fills in; factory stays null until then.
   */
  static class RuntimeFieldContext {
    final ComponentItem field;
    final boolean isList;
    final boolean isMap;
    final boolean isPolymorphic;
    final boolean hasSchema;
    final boolean isPredefined;
    final boolean isEnum;
    Factory factory;
    RuntimeFieldContext(ComponentItem field, final WireContext wireContext) {
      this.field = field;
      this.isEnum = wireContext.isEnum(field.getClzName());
      this.isPolymorphic = field.getDiscriminatorName() != null
              && field.getPolymorphicMapping() != null && !field.getPolymorphicMapping().isEmpty();
      this.isList = ComponentItem.Complex.LIST == field.getComplex();
      this.isMap = ComponentItem.Complex.MAP == field.getComplex();
      this.hasSchema = field.getSchema() != null && !JSONSchema.isEmpty(field.getSchema());
      // Any class name starting with java. counts as predefined, the same test WireContext uses.
      this.isPredefined = field.getClzName().startsWith("java.");
    }
    void asList() {
      // Wraps at most once: a factory that is already an ArrayFactory is left alone, and a null
      // factory stays null.
      if (isList && factory != null && !(factory instanceof ArrayFactory)) {
        ArrayFactory arrayFactory = new ArrayFactory(factory);
        if (hasSchema) {
          // Each bound is taken only when the schema sets it; ArrayFactory defaults the other.
          if (field.getSchema().getMaxItems() != null) arrayFactory.setMax(field.getSchema().getMaxItems().intValue());
          if (field.getSchema().getMinItems() != null) arrayFactory.setMin(field.getSchema().getMinItems().intValue());
        }
        factory = arrayFactory;
      }
    }
    public Factory factory() {
      return factory;
    }
  }
}
