/*
 * Reflection-based check used to validate parsed model objects in tests. validateObject examines
 * the declared fields whose names are in a given list, and getList or getFieldList build that
 * list. Results come back through one-element arrays that the caller passes in and reads
 * afterwards.
 */
package com.vellator.dfe.modules.utilities;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Test Utilities for testing the app
 */

public class TestUtils {

    /**
     * Only fields declared on the object's own class are checked, not inherited ones. The check
     * stops at the first failing field, appends that field's name to errormsgSB[0] and sets
     * isObjectValid[0] to false. It never sets true, so the caller must start isObjectValid[0] as
     * true and errormsgSB[0] as a string, or the message starts with "null".
     */
    public static void validateObject(Object dfeObj, boolean[] isObjectValid, String[] errormsgSB, ArrayList<String> fieldList) {

        if (dfeObj != null) {

            Field[] fields = dfeObj.getClass().getDeclaredFields();

            for (Field objField : fields) {
                try {

                    // Fields not named in fieldList are skipped entirely.
                    if(fieldList.contains(objField.getName())) {
                        objField.setAccessible(true);

                        //For array length check
                        if (objField.getType().isArray()) {
                            Class clazz = objField.getType().getComponentType();
                            // A primitive array cannot be cast to Object[], so each primitive
                            // component type needs its own cast before its length can be read.
                            if (clazz.isPrimitive()) {
                                if (boolean.class.isAssignableFrom(clazz)) {
                                    boolean[] arrayObj = (boolean[]) objField.get(dfeObj);
                                    if (arrayObj == null || arrayObj.length == 0) {
                                        isObjectValid[0] = false;
                                        errormsgSB[0] = errormsgSB[0] + objField.getName();
                                        break;
                                    }
                                } else if (byte.class.isAssignableFrom(clazz)) {
                                    byte[] arrayObj = (byte[]) objField.get(dfeObj);
                                    if (arrayObj == null || arrayObj.length == 0) {
                                        isObjectValid[0] = false;
                                        errormsgSB[0] = errormsgSB[0] + objField.getName();
                                        break;
                                    }
                                } else if (char.class.isAssignableFrom(clazz)) {
                                    char[] arrayObj = (char[]) objField.get(dfeObj);
                                    if (arrayObj == null || arrayObj.length == 0) {
                                        isObjectValid[0] = false;
                                        errormsgSB[0] = errormsgSB[0] + objField.getName();
                                        break;
                                    }
                                } else if (double.class.isAssignableFrom(clazz)) {
                                    double[] arrayObj = (double[]) objField.get(dfeObj);
                                    if (arrayObj == null || arrayObj.length == 0) {
                                        isObjectValid[0] = false;
                                        errormsgSB[0] = errormsgSB[0] + objField.getName();
                                        break;
                                    }
                                } else if (float.class.isAssignableFrom(clazz)) {
                                    float[] arrayObj = (float[]) objField.get(dfeObj);
                                    if (arrayObj == null || arrayObj.length == 0) {
                                        isObjectValid[0] = false;
                                        errormsgSB[0] = errormsgSB[0] + objField.getName();
                                        break;
                                    }
                                } else if (int.class.isAssignableFrom(clazz)) {
                                    int[] arrayObj = (int[]) objField.get(dfeObj);
                                    if (arrayObj == null || arrayObj.length == 0) {
                                        isObjectValid[0] = false;
                                        errormsgSB[0] = errormsgSB[0] + objField.getName();
                                        break;
                                    }
                                } else if (long.class.isAssignableFrom(clazz)) {
                                    long[] arrayObj = (long[]) objField.get(dfeObj);
                                    if (arrayObj == null || arrayObj.length == 0) {
                                        isObjectValid[0] = false;
                                        errormsgSB[0] = errormsgSB[0] + objField.getName();
                                        break;
                                    }
                                } else if (short.class.isAssignableFrom(clazz)) {
                                    short[] arrayObj = (short[]) objField.get(dfeObj);
                                    if (arrayObj == null || arrayObj.length == 0) {
                                        isObjectValid[0] = false;
                                        errormsgSB[0] = errormsgSB[0] + objField.getName();
                                        break;
                                    }
                                }
                            } else {
                                Object[] array = (Object[]) objField.get(dfeObj);
                                if (array == null || array.length == 0) {
                                    isObjectValid[0] = false;
                                    errormsgSB[0] = errormsgSB[0] + objField.getName();
                                    break;
                                }
                            }

                        } else if (objField.getType().equals(List.class) || objField.getType().equals(ArrayList.class)) {
                            List arrayList = (List) objField.get(dfeObj);
                            if (arrayList == null || arrayList.size() == 0) {
                                isObjectValid[0] = false;
                                errormsgSB[0] = errormsgSB[0] + objField.getName();
                                break;
                            }
                        } else {

                            // A String field holding the text "null" fails the same way as a real
                            // null.
                            if (objField.get(dfeObj) == null || objField.get(dfeObj).equals("null")) {

                                // A null or "null" custom_fields is accepted, and checking
                                // continues with the next field.
                                if (!objField.getName().equals("custom_fields")) {
                                    isObjectValid[0] = false;
                                    errormsgSB[0] = errormsgSB[0] + objField.getName() + " ";
                                    break;
                                }

                            } else {
                                //For parsed value check, if not parsed -1 will set
                                if (objField.get(dfeObj) != null) {

                                    // Only float and int fields are compared with -1; other
                                    // primitive fields pass once read. Names from this branch and
                                    // the null branch get a trailing space, while array and list
                                    // names do not.
                                    if (objField.getType() == float.class && (float) objField.get(dfeObj) == -1) {
                                        isObjectValid[0] = false;
                                        errormsgSB[0] = errormsgSB[0] + objField.getName() + " ";
                                        break;
                                    } else if (objField.getType() == int.class && (int) objField.get(dfeObj) == -1) {
                                        isObjectValid[0] = false;
                                        errormsgSB[0] = errormsgSB[0] + objField.getName() + " ";
                                        break;
                                    }
                                }

                            }
                        }
                    }

                } catch (IllegalAccessException e) {
                    // A field that cannot be read counts as invalid and stops the check.
                    e.printStackTrace();
                    //exception while accessing field
                    isObjectValid[0] = false;
                    errormsgSB[0] = errormsgSB[0] + objField.getName();
                    break;
                }
            }
        } else {
            // A null object is invalid, but no name is added to the message.
            isObjectValid[0] = false;
        }
    }

    /**
     * Collects the names into a mutable list; for example, getList("uid", "name") gives [uid,
     * name] for use as fieldList.
     */
    public static ArrayList<String> getList(String... params) {
        ArrayList<String> strings = new ArrayList<>();
        Collections.addAll(strings, params);
        return strings;
    }

    /**
     * Keeps the array's order. Passing a class's declared fields selects every one of them for
     * validateObject.
     */
    public static ArrayList<String> getFieldList(Field[] fields) {
        ArrayList<String> stringArrayList = new ArrayList<>();
        for(Field field1 : fields) {
            stringArrayList.add(field1.getName());
        }
        return stringArrayList;
    }
}
