package com.cysafen.lclpaiementmobile.data.db;

import app.payment2.Item;

import java.util.List;

/**
 * Item access; getById and getByName each return a single Item, while getAll returns a list.
 */
public interface EntityDao {

    void deleteAll(Item[] entities);

    Item getById(String id);

    Item getByName(String name);

    List<Item> getAll();

    void insertAll(Item[] entity);

    void insert(Item entity);

    void delete(Item entity);
}
