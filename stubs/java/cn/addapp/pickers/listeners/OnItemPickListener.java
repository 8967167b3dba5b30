// Stand-in for AddApp pickers' OnItemPickListener: hears the item a picker's user chose.
package cn.addapp.pickers.listeners;

public interface OnItemPickListener<T> {

    void onItemPicked(int index, T item);
}
