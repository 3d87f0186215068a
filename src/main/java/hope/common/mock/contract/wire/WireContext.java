/*
 * Builds, for one module, the mock factories that answer each service method, and finds them by
 * method context, by "class#method" or by path. The constructor indexes the service methods, makes
 * an enum factory for each enum component and a ComponentFactory for each other component. init
 * then wraps each method's response factory and registers it in all three maps through putFactory.
 * Component factories are linked lazily: doMock and initedFactory run lazyCompileComponent on a
 * factory that is not yet scanned. Equality and hash depend only on the project's domain, artifact
 * id and group id.
 */
package hope.common.mock.contract.wire;

import hope.common.adaptor.Empty;
import hope.common.meta.artifact.Artifact;
import hope.common.meta.project.Project;
import hope.common.meta.project.ProjectIdentify;
import hope.common.mock.contract.builder.EasyPulsar;
import hope.common.mock.contract.builder.PredefinedTypesBuilder;
import hope.common.mock.contract.wire.impl.ComponentFactory;
import hope.common.mock.contract.wire.impl.ComponentResultWrapperFactory;
import hope.common.mock.contract.wire.impl.EnumComponentFactory;
import hope.common.mock.contract.wire.impl.PredefinedTypeFactory;
import hope.common.mock.contract.wire.impl.ResultPulsarFactory;
import hope.common.proto.swagger.Operation;
import hope.common.service.api.Component;
import hope.common.service.api.Service;
import hope.common.service.api.ServiceMethod;
import hope.common.service.api.ServiceMethodContext;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

public class WireContext{
  protected final ProjectIdentify projectIdentify;
  protected final hope.common.service.Module module;
  protected final Map<String, Component> components;
  /**
   * All three lookup maps hold the same factory objects. A later method with the same class#method
   * or the same path replaces the earlier entry in that map.
   */
  protected Map<ServiceMethodContext, Factory> methodContextFactoryMap = new HashMap<>();
  protected Map<String, Factory> serviceAndMethodFactoryMap = new HashMap<>();
  protected Map<String, Factory> pathFactoryMap = new HashMap<>();
  protected Map<ServiceMethodContext, ServiceMethod> methodContext;
  protected Map<String, EnumComponentFactory> enumFactories
          = new HashMap<>();
  protected Map<String, ComponentFactory> componentFactories
          = new HashMap<>();
  /**
   * Used by doMock when the caller passes no context; plain results are switched on here.
   */
  RuntimeContext runtimeContext = new RuntimeContext().setResultPlain( true );

  public WireContext(final hope.common.service.Module module) {
    this.module = module;
    final Project project = module.project();
    final Artifact artifact = project.getArtifact();
    final String artifactId = artifact.getArtifactId();
    final String groupId = artifact.getGroupId();
    projectIdentify = new ProjectIdentify( project.getDomain(), artifactId, groupId );

    methodContext = new HashMap<>();
    final Map<String, Service> services = module.service().services();
    // A null or empty service map leaves methodContext empty, so init registers nothing.
    if (null != services && !services.isEmpty()) {
      for (Map.Entry<String, Service> svc : services.entrySet()) {
        Service service = svc.getValue();
        if(service.getItems() == null || service.getItems().isEmpty()) {
          continue;
        }

        for (ServiceMethod method : service.getItems()) {
          methodContext.put(new ServiceMethodContext(service.getClzName(),
                              method.getName(), method.getPath(), method.getPriority(),
                              method.getHttpMethod()),
                  method);
        }
      }
    }

    components = module.service().components();
    // All enum factories are built first, because the ComponentFactory constructor asks
    // wireContext.isEnum about each field and must already see every enum.
    for (Map.Entry<String, Component> componentEntry  : components.entrySet() ) {
      final Component component = componentEntry.getValue();
      if (component.isEnum()) {
        enumFactories.put(componentEntry.getKey(), new EnumComponentFactory(component));
      }
    }
    for (Map.Entry<String, Component> componentEntry  : components.entrySet() ) {
      final Component component = componentEntry.getValue();
      if (!component.isEnum()) {
        componentFactories.put(componentEntry.getKey(),
                new ComponentFactory(componentEntry.getValue(), this));
      }
    }
    // Runs last, because rawFactory and enumFactory read the two factory maps filled above.
    init();
  }

  public Object mock(final Service service, ServiceMethod method, final RuntimeContext context) {
    Factory factory = methodContextFactoryMap.get(new ServiceMethodContext(service.getClzName(),
            method.getName(), method.getPath(), method.getPriority(), method.getHttpMethod()));
    return doMock(factory, context, service.getClzName() + "#" + method.getName());
  }

  public Object mock(final String serviceClz, String methodName, final RuntimeContext context) {
    String resource = serviceClz + "#" + methodName;
    Factory factory = serviceAndMethodFactoryMap.get(resource);
    return doMock(factory, context, resource);
  }

  public Object mock(final String path, final RuntimeContext context) {
    Factory factory = pathFactoryMap.get(path);
    return doMock(factory, context, path);
  }

  /**
   * A missing factory yields a message string instead of an exception. A component response whose
   * factory is unscanned is linked first, so its fields have factories before mock runs.
   */
  private Object doMock(final Factory factory, final RuntimeContext context, String resource) {
    if (factory == null) {
      return "No mock factory for: " + resource;
    }
    else if (factory instanceof ComponentResultWrapperFactory rf
            && rf.getDelegator() instanceof ComponentFactory cf
            && ! cf.isScanned()) {
      lazyCompileComponent(cf);
    }
    // A null context falls back to the shared runtimeContext, so its step limit and formats apply.
    return factory.mock(context == null ? runtimeContext : context);
  }

  /**
   * Links the given component, then follows the names it reported as unscanned, one at a time. The
   * loop stops when nothing is queued or when a name has no factory, so every component reached is
   * linked.
   */
  void lazyCompileComponent(ComponentFactory componentFactory) {
    Set<String> missedClazz = new HashSet<>();
    do {
      componentFactory.link(missedClazz);
      if (missedClazz.isEmpty()) {
        break;
      }
      // link only queues names whose factory is still unscanned, and each popped factory is
      // scanned by the next link. A component reached again adds nothing, so cycles between
      // components end.
      String name = next(missedClazz);
      componentFactory = componentFactories.get(name);
    } while (componentFactory != null);
  }
  private void init() {
    for (Map.Entry<ServiceMethodContext, ServiceMethod> row : methodContext.entrySet()) {
      final ServiceMethodContext context = row.getKey();
      final ServiceMethod method = row.getValue();
      final Operation operation = method.getSchema();
      // A non-raw operation gets its payload wrapped in a Result.
      boolean wrapper = ! operation.isRaw();
      String responseClz = method.getResponseRef();
      // A blank response type or the Empty adaptor counts as no response; such a method uses
      // EasyPulsar.EMPTY_FACTORY, wrapped in a ResultPulsarFactory when not raw.
      boolean noResponse = StringUtils.isBlank(responseClz) || Empty.class.getCanonicalName().equals(responseClz);
      if (! noResponse) {
        // Names under java. use predefined suppliers. Any other name that is not a component gets
        // rawFactory's MISSED_COMPONENT marker.
        boolean predefined = responseClz.startsWith("java.");
        boolean isPageable = operation.isPageable();
        boolean isRepeatable = operation.isOutputPlural();

        if (predefined) {
          PredefinedTypesBuilder.SupplyWithMeta supplyWithMeta = PredefinedTypesBuilder.predefinedResponseSupplier(method, responseClz);
          putFactory( context, new PredefinedTypeFactory(supplyWithMeta, isPageable,isRepeatable, wrapper) );
        } else {
          // An enum response uses its enum factory. Anything else goes through rawFactory
          // unlinked, and doMock links it on the first call.
          Component component = components.get(responseClz);
          Factory factory = null;
          if (component != null && component.isEnum()) {
            factory = enumFactory(responseClz);
          } else {
            factory = rawFactory(responseClz);
          }
          putFactory( context, new ComponentResultWrapperFactory(factory, isPageable, wrapper, isRepeatable) );
        }
      } else {
        Factory factory = EasyPulsar.EMPTY_FACTORY;
        if (wrapper) {
          factory = new ResultPulsarFactory(factory);
        }
        putFactory(context, factory);
      }
    }
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    WireContext that = (WireContext) object;
    return Objects.equals(projectIdentify, that.projectIdentify);
  }

  public boolean isEnum(final String clz) {
    return enumFactories.containsKey(clz);
  }

  /**
   * An unknown name gets a factory that returns a MISSED_ENUM marker string, so mocking carries on
   * instead of failing.
   */
  public Factory enumFactory(final String clz) {
    Factory res = enumFactories.get(clz);
    if (res == null) {
      res = (ctx, step) -> "MISSED_ENUM: " + clz;
    }
    return res;
  }

  /**
   * Unlike rawFactory, this links the component before returning it; an unknown name yields the
   * MISSED_COMPONENT marker.
   */
  public Factory initedFactory(final String clz) {
    ComponentFactory res = componentFactories.get(clz);
    if (res != null) {
      if (!res.isScanned()) {
        lazyCompileComponent(res);
      }
      return res;
    }

    return (ctx, step) -> "MISSED_COMPONENT: " + clz;
  }

  /**
   * Returns the component factory as it is, possibly unscanned; scan relies on this to spot and
   * queue unscanned names.
   */
  public Factory rawFactory(final String clz) {
    ComponentFactory res = componentFactories.get(clz);
    if (res != null) {
      return res;
    }

    return (ctx, step) -> "MISSED_COMPONENT: " + clz;
  }

  @Override
  public int hashCode() {
    return Objects.hash(projectIdentify);
  }
  /**
   * The caller checks that the set is not empty, since it.next would throw otherwise. The element
   * taken follows HashSet iteration order.
   */
  private String next(final Set<String> missedClazz) {
    Iterator<String> it = missedClazz.iterator();
    String removed = it.next();
    it.remove();
    return removed;
  }

  private void putFactory(ServiceMethodContext context, Factory factory) {
    methodContextFactoryMap.put(context, factory);
    // Same key format that mock(String, String, RuntimeContext) builds.
    serviceAndMethodFactoryMap.put( context.service() + "#" + context.method(), factory );
    pathFactoryMap.put(context.path(), factory);
  }
}
