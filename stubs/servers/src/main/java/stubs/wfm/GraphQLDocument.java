package stubs.wfm;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in part: the subset of GraphQL the app's documents use (one operation, fields with aliases,
 * arguments that are variables or literals, nested selection sets), parsed so that each answer holds
 * exactly the fields the request selected, under their response names.
 */
final class GraphQLDocument {
    /** One selected field: alias (may be null), schema name, arguments and sub-selection (null for leaves). */
    static final class Field {
        String alias;
        String name;
        final Map<String, Object> args = new LinkedHashMap<>();
        List<Field> selections;

        String key() {
            return alias != null ? alias : name;
        }
    }

    /** A variable reference in an argument; resolved against the request's variables. */
    record Variable(String name) {}

    /** An enum literal such as LOG or NOT_DELETED. */
    record EnumValue(String name) {}

    final String operationType;
    final String operationName;
    final List<Field> rootFields;

    private static final Pattern TOKEN = Pattern.compile(
            "\\s*(?:(\\.\\.\\.)|([{}()\\[\\]:!$=@])|([_A-Za-z][_0-9A-Za-z]*)|(-?\\d+(?:\\.\\d+)?)|(\"(?:[^\"\\\\]|\\\\.)*\"))");
    private final List<String> tokens = new ArrayList<>();
    private int pos;

    GraphQLDocument(String source) {
        String s = source.replace(',', ' ').trim();
        Matcher m = TOKEN.matcher(s);
        int i = 0;
        while (i < s.length()) {
            if (!m.find(i) || m.start() != i) {
                if (Character.isWhitespace(s.charAt(i))) { i++; continue; }
                throw new IllegalArgumentException("Syntax error at: " + s.substring(i, Math.min(s.length(), i + 20)));
            }
            for (int g = 1; g <= 5; g++) {
                if (m.group(g) != null) { tokens.add(m.group(g)); break; }
            }
            i = m.end();
        }
        if (peek() != null && peek().equals("{")) {
            operationType = "query";
            operationName = null;
        } else {
            operationType = take();
            operationName = peek() != null && !peek().equals("{") && !peek().equals("(") ? take() : null;
            if ("(".equals(peek())) skipVariableDefinitions();
        }
        rootFields = selectionSet();
    }

    private String peek() {
        return pos < tokens.size() ? tokens.get(pos) : null;
    }

    private String take() {
        if (pos >= tokens.size()) throw new IllegalArgumentException("Unexpected end of document");
        return tokens.get(pos++);
    }

    private void expect(String t) {
        String got = take();
        if (!got.equals(t)) throw new IllegalArgumentException("Expected " + t + " but found " + got);
    }

    private void skipVariableDefinitions() {
        expect("(");
        int depth = 1;
        while (depth > 0) {
            String t = take();
            if (t.equals("(")) depth++;
            if (t.equals(")")) depth--;
        }
    }

    private List<Field> selectionSet() {
        expect("{");
        List<Field> fields = new ArrayList<>();
        while (!"}".equals(peek())) {
            Field f = new Field();
            String n = take();
            if (":".equals(peek())) {
                take();
                f.alias = n;
                f.name = take();
            } else {
                f.name = n;
            }
            if ("(".equals(peek())) {
                take();
                while (!")".equals(peek())) {
                    String arg = take();
                    expect(":");
                    f.args.put(arg, value());
                }
                take();
            }
            if ("{".equals(peek())) f.selections = selectionSet();
            fields.add(f);
        }
        take();
        return fields;
    }

    private Object value() {
        String t = take();
        switch (t) {
            case "$": return new Variable(take());
            case "true": return Boolean.TRUE;
            case "false": return Boolean.FALSE;
            case "null": return null;
            case "[": {
                List<Object> list = new ArrayList<>();
                while (!"]".equals(peek())) list.add(value());
                take();
                return list;
            }
            case "{": {
                Map<String, Object> obj = new LinkedHashMap<>();
                while (!"}".equals(peek())) {
                    String k = take();
                    expect(":");
                    obj.put(k, value());
                }
                take();
                return obj;
            }
            default:
                if (t.startsWith("\"")) return t.substring(1, t.length() - 1).replace("\\\"", "\"");
                if (Character.isDigit(t.charAt(0)) || t.charAt(0) == '-') {
                    return t.contains(".") ? (Object) Double.parseDouble(t) : (Object) Long.parseLong(t);
                }
                return new EnumValue(t);
        }
    }

    /** The field's arguments with variables replaced by their values (absent variables are left out). */
    static Map<String, Object> resolveArguments(Field field, Map<String, Object> variables) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : field.args.entrySet()) {
            Object v = e.getValue();
            if (v instanceof Variable var) {
                if (!variables.containsKey(var.name())) continue;
                v = variables.get(var.name());
            } else if (v instanceof EnumValue en) {
                v = en.name();
            }
            out.put(e.getKey(), v);
        }
        return out;
    }

    /**
     * Shapes a resolved value by a selection set: each selected field is read from the map under its
     * schema name and written under its response name; lists are shaped item by item.
     */
    @SuppressWarnings("unchecked")
    static Object project(Object value, List<Field> selections) {
        if (value == null || selections == null) return value;
        if (value instanceof List<?> list) {
            List<Object> out = new ArrayList<>();
            for (Object item : list) out.add(project(item, selections));
            return out;
        }
        if (!(value instanceof Map)) return value;
        Map<String, Object> source = (Map<String, Object>) value;
        Map<String, Object> out = new LinkedHashMap<>();
        for (Field f : selections) {
            Object v = f.name.equals("__typename") ? source.get("__typename") : source.get(f.name);
            out.put(f.key(), project(v, f.selections));
        }
        return out;
    }
}
