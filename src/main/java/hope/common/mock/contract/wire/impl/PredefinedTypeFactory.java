/*
 * Produces mock values for a predefined type from the supplier and metadata in a
 * PredefinedTypesBuilder.SupplyWithMeta, either as a single value, a list of several values or a
 * Pageable page, and optionally wrapped in a Result. The constructor picks an object transform,
 * which narrows LocalDateTime for DATE and TIME, and a plain transform, either text or a date
 * formatter, and composes them. The mock method applies the composed one when the context asks for
 * plain results and the object one otherwise, to every supplied value.
 */
package hope.common.mock.contract.wire.impl;

import hope.common.api.Pageable;
import hope.common.api.Result;
import hope.common.mock.contract.builder.PredefinedTypesBuilder;
import hope.common.mock.contract.builder.PrimitiveType;
import hope.common.mock.contract.wire.Factory;
import hope.common.mock.contract.wire.RuntimeContext;
import hope.common.mock.pulse.Constant;
import hope.common.utils.DateTransformer;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAccessor;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

public class PredefinedTypeFactory implements Factory {

    /**
     * A List becomes the list of its elements' text and a Map the map of its keys' and values'
     * text. Any other input ends in String.valueOf, so a null becomes the text "null".
     */
    static final Function TO_STRING = object -> {
        if (object instanceof List list) {
            return list.stream().map(it -> String.valueOf(it)).collect(Collectors.toList());
        }

        if (object instanceof Map map) {
            final Map res = new LinkedHashMap();
            map.forEach((key, value) -> res.put(String.valueOf(key), String.valueOf(value)));
            return res;
        }

        return String.valueOf(object);
    };

    /**
     * Narrows a LocalDateTime, or each LocalDateTime in a List, to its time of day; null stays
     * null and other values pass through unchanged, so an element that is already a LocalTime or
     * text is returned as is.
     */
    static Function TIME_TRANSFORM = object -> {
        if (object == null) {
            return null;
        }

        if (object instanceof List listObject) {
            return listObject.stream().map(it -> {
                if (it instanceof LocalDateTime ldt) {
                    return ldt.toLocalTime();
                } else {
                    return it;
                }
            }).collect(Collectors.toList());
        }

        if (object instanceof LocalDateTime localDateTime) {
            return localDateTime.toLocalTime();
        } else {
            return object;
        }
    };

    /**
     * Same shape as TIME_TRANSFORM but keeps the calendar date through toLocalDate.
     */
    static Function DATE_TRANSFORM = object -> {
        if (object == null) {
            return null;
        }

        if (object instanceof List listObject) {
            return listObject.stream().map(it -> {
                if (it instanceof LocalDateTime ldt) {
                    return ldt.toLocalDate();
                } else {
                    return it;
                }
            }).collect(Collectors.toList());
        }

        if (object instanceof LocalDateTime localDateTime) {
            return localDateTime.toLocalDate();
        } else {
            return object;
        }
    };

    /**
     * Format pattern from the type's metadata; when non-blank it replaces TO_STRING as the plain
     * transform, and when null the context's formats are used instead.
     */
    final String dateFormat;

    final Supplier supplier;
    final PrimitiveType primitiveType;
    /**
     * True when the supplier already yields a whole list, so the list is transformed once rather
     * than built element by element.
     */
    final boolean isList;
    final boolean isMap;
    final boolean isPageable;
    final boolean isRepeatable;
    final boolean isWrapper;
    final boolean isNumber;
    final boolean isDateTimeKind;

    /**
     * Applied to every value in both modes; narrows date-time values for DATE and TIME and
     * otherwise returns its input.
     */
    final Function objectTransform;

    /**
     * Turns a value into its plain form, either text or a formatted date-time, and runs only after
     * objectTransform.
     */
    final Function plainTransform;

    final Function objectAndPlainTransform;

    public PredefinedTypeFactory(final PredefinedTypesBuilder.SupplyWithMeta supplyWithMeta, final boolean isPageable, final boolean isRepeatable, final boolean isWrapper) {
        this.dateFormat = supplyWithMeta.dateFormat();
        this.supplier = supplyWithMeta.supplier();
        this.primitiveType = supplyWithMeta.type();
        this.isList = supplyWithMeta.isList();
        this.isMap = supplyWithMeta.isMap();
        this.isPageable = isPageable;
        this.isRepeatable = isRepeatable;
        this.isWrapper = isWrapper;
        this.isNumber = PrimitiveType.isNumber(this.primitiveType);
        this.isDateTimeKind = PrimitiveType.isDateTimeKind(this.primitiveType);

        // Defaults are identity for objects and TO_STRING for plain output; DATE_TIME and non-date
        // types keep the identity object transform.
        Function objectTransform = this::same;
        Function plainTransform = TO_STRING;

        if (isDateTimeKind) {
            switch (this.primitiveType) {
                case DATE:
                    objectTransform = DATE_TRANSFORM;
                    break;
                case TIME:
                    objectTransform = TIME_TRANSFORM;
                    break;
                default:
                    break;
            }

            if (StringUtils.isNotBlank(this.dateFormat)) {
                plainTransform = dateTimeFormatter(this.dateFormat);
            }
        }

        this.objectTransform = objectTransform;
        this.plainTransform = plainTransform;
        this.objectAndPlainTransform = this.objectTransform.andThen(this.plainTransform);
    }

    /**
     * Builds a transform that formats a TemporalAccessor, or each one in a List, through
     * DateTransformer.safeFormatter with the given pattern; null stays null and non-temporal
     * values pass unchanged. The pattern is parsed once here, when the transform is built.
     */
    static Function dateTimeFormatter(final String formatter) {

        final DateTimeFormatter dateTimeFormatter = DateTransformer.formatter(formatter);

        return object -> {
            if (object == null) {
                return null;
            }

            if (object instanceof List listObjects) {
                return listObjects.stream().map(it -> {
                    if (it instanceof TemporalAccessor temporalItem) {
                        return DateTransformer.safeFormatter(dateTimeFormatter, temporalItem);
                    } else {
                        return it;
                    }
                }).collect(Collectors.toList());
            }

            if (object instanceof TemporalAccessor ta) {
                return DateTransformer.safeFormatter(dateTimeFormatter, ta);
            } else {
                return object;
            }
        };
    }

    Object same(Object object) {
        return object;
    }

    @Override
    public Object mock(final RuntimeContext runtimeContext, final int step) {

        final boolean plain = runtimeContext.resultPlain();
        Function transform;

        if (plain) {
            transform = this.objectAndPlainTransform;
            // Only a null dateFormat consults the context, since a non-blank one is already inside
            // objectAndPlainTransform; the context's date, time or date-time format is picked by
            // type.
            if (this.isDateTimeKind && this.dateFormat == null) {
                String format = null;
                switch (this.primitiveType) {
                    case DATE:
                        format = runtimeContext.dateFormat();
                        break;
                    case TIME:
                        format = runtimeContext.timeFormat();
                        break;
                    case DATE_TIME:
                        format = runtimeContext.dateTimeFormat();
                        break;
                }

                // With a context format, TO_STRING is bypassed because the formatter replaces the
                // plain step, so non-temporal values are not turned into text; when the context
                // gives no format, the composed transform stays.
                if (format != null) {
                    transform = this.objectTransform.andThen(dateTimeFormatter(format));
                }
            }
        } else {
            // Object results skip plainTransform, so values keep their Java types, only narrowed
            // for DATE and TIME.
            transform = this.objectTransform;
        }

        Object result;
        if (this.isPageable || this.isRepeatable) {
            // Collections get between 2 and 5 elements; each is drawn and transformed separately.
            // An array rule's supplier gives the list itself, drawn once and transformed.
            final int count = this.isList ? 0 : Constant.nextInt(2, 5);
            // Every transform here maps a List element by element and returns a List, which the
            // cast on the supplied list depends on.
            final List res = this.isList ? (List) transform.apply(this.supplier.get()) : new ArrayList(count);

            for (int loop = 0; loop < count; loop++) {
                res.add(transform.apply(this.supplier.get()));
            }

            result = res;

            // Page index, page size and total pages are drawn independently and are not derived
            // from the number of elements in the list.
            if (this.isPageable) {
                final Pageable pageable = new Pageable();
                pageable.setData(res);

                pageable.setPageIndex(Constant.nextInt(1, 17));
                pageable.setPageSize(Constant.nextInt(10, 50));
                pageable.setTotalPage(Constant.nextInt(3, 21));
                result = pageable;
            }
        } else {
            result = transform.apply(this.supplier.get());
        }

        // The wrapper applies last, so a page or a list ends up as the payload of a single Result.
        if (this.isWrapper) {
            final Result wrapperResult = new Result();
            wrapperResult.setPayload(result);
            return wrapperResult;
        } else {
            return result;
        }
    }

}
