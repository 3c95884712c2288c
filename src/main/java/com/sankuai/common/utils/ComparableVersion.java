/*
 * Orders versions by their item trees, while equality and hashing use the canonical string, and
 * toString returns version unchanged. A ListItem is an ArrayList of VersionItem that is itself a
 * VersionItem of type 2, so lists can nest. Before running its body, each method asks PatchProxy
 * whether a replacement is registered under its key; if one is, it returns that result instead.
 */
package com.sankuai.common.utils;

import com.meituan.android.paladin.Paladin;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.ListIterator;

public final class ComparableVersion
    implements Comparable {
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        Paladin.register(-7531245150675558476L);
    }

    public String version;
    public String canonical;
    public ListItem items;

    @Override
    public final int compareTo(Object obj) {
        ComparableVersion o = (ComparableVersion) obj;
        Object[] objArr = {o};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1946102636341587543L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1946102636341587543L)).intValue();
        }
        // Order depends on items alone, so two versions whose canonical strings differ still
        // compare as 0 when their item lists compare equal.
        return this.items.compareTo(o.items);
    }

    @Override
    public final String toString() {
        return this.version;
    }

    @Override
    public final boolean equals(Object o) {
        Object[] objArr = {o};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5644037941162233863L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5644037941162233863L)).booleanValue();
        }
        if (!(o instanceof ComparableVersion)) {
            return false;
        }
        // Any ComparableVersion with the same canonical text is equal; null or any other type
        // fails the instanceof check and gives false.
        return this.canonical.equals(((ComparableVersion) o).canonical);
    }

    @Override
    public final int hashCode() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2796705180688839832L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2796705180688839832L)).intValue();
        }
        return this.canonical.hashCode();
    }

    interface VersionItem {
        int compareTo(VersionItem versionItem);

        int getType();

        boolean isNull();
    }

    static class ListItem extends ArrayList<VersionItem> implements VersionItem {
        public static ChangeQuickRedirect changeQuickRedirect;

        private ListItem() {
        }

        @Override
        public boolean isNull() {
            boolean z = false;
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9103544905460328201L)) {
                return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9103544905460328201L)).booleanValue();
            }
            if (size() == 0) {
                z = true;
            }
            return z;
        }

        // Drops trailing null items
        public void normalize() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2133292985317410088L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2133292985317410088L);
                return;
            }
            // The iterator starts past the last element and walks backwards. The loop stops at the
            // first item that is not null; that item has already been read but is kept. For [a,
            // (), ()] the two empty lists are removed and a stays.
            ListIterator<VersionItem> i = listIterator(size());
            while (i.hasPrevious() && i.previous().isNull()) {
                i.remove();
            }
        }

        @Override
        public int compareTo(VersionItem item) {
            int cmp;
            Object[] objArr = {item};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, -30382577254188370L)) {
                return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, -30382577254188370L)).intValue();
            } else if (item == null) {
                if (size() == 0) {
                    return 0;
                }
                VersionItem first = get(0);
                return first.compareTo((VersionItem) null);
            } else {
                switch (item.getType()) {
                    // Against an item of type 0 this list is always smaller, and against an item
                    // of type 1 it is always larger.
                    case 0:
                        return -1;
                    case 1:
                        return 1;
                    case 2:
                        // Type 2 is cast to ListItem, and the two lists are compared pair by pair;
                        // the first non-zero result wins. Items left over on the longer side are
                        // compared with null. When only the right side has an item,
                        // r.compareTo(null) is negated so the sign reads from this list's side.
                        // Example: (1,2) against (1) gives 0 for 1 against 1, then compares 2 with
                        // null.
                        Iterator<VersionItem> left = iterator();
                        Iterator<VersionItem> right = ((ListItem) item).iterator();
                        do {
                            if (!left.hasNext() && !right.hasNext()) {
                                return 0;
                            }
                            VersionItem l = left.hasNext() ? left.next() : null;
                            VersionItem r = right.hasNext() ? right.next() : null;
                            if (l != null) {
                                cmp = l.compareTo(r);
                            } else if (r == null) {
                                cmp = 0;
                            } else {
                                cmp = r.compareTo((VersionItem) null) * -1;
                            }
                        } while (cmp == 0);
                        return cmp;
                    default:
                        throw new RuntimeException("invalid item: " + String.valueOf(item.getClass()));
                }
            }
        }

        @Override
        public int getType() {
            return 2;
        }

        @Override
        public String toString() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, -1548364585339020324L)) {
                return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, -1548364585339020324L);
            }
            // Joins the items' own strings with commas and no spaces inside parentheses: items a,
            // b, c give (a,b,c), and an empty list gives ().
            StringBuilder buffer = new StringBuilder("(");
            Iterator<VersionItem> iter = iterator();
            while (iter.hasNext()) {
                buffer.append(iter.next());
                if (iter.hasNext()) {
                    buffer.append(',');
                }
            }
            buffer.append(')');
            return buffer.toString();
        }
    }
}
