// Stand-in for the Mapbox Maps SDK v11 (not served here): a style expression; kept as written, never evaluated.
package com.mapbox.maps.extension.style.expressions.generated;

import java.util.Arrays;

/**
 * Each factory only records an operator and its arguments, which nothing here evaluates; toString
 * of get("name") gives [get, [name]].
 */
public class Expression {
    private final String operator;
    private final Object[] arguments;

    private Expression(String operator, Object... arguments) {
        this.operator = operator;
        this.arguments = arguments;
    }

    public static Expression get(String property) {
        return new Expression("get", property);
    }

    public static Expression toBoolean(Expression value) {
        return new Expression("to-boolean", value);
    }

    public static Expression eq(Expression left, Expression right) {
        return new Expression("==", left, right);
    }

    public static Expression switchCase(Expression... conditionsAndValues) {
        return new Expression("case", (Object[]) conditionsAndValues);
    }

    public static Expression literal(boolean value) {
        return new Expression("literal", value);
    }

    public static Expression literal(double value) {
        return new Expression("literal", value);
    }

    public static Expression literal(String value) {
        return new Expression("literal", value);
    }

    @Override
    public String toString() {
        return "[" + operator + ", " + Arrays.toString(arguments) + "]";
    }
}
