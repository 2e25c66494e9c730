package com.solbenix.baselibs.cache.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.solbenix.baselibs.entity.JsonEntity;

/**
 * Access to the viewJson cache: saving a tag again replaces its row.
 */
@Dao
public interface JsonDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(JsonEntity entity);

    /**
     * The row of tag, or null when none is saved.
     */
    @Query("SELECT * FROM viewJson WHERE tag = :tag")
    JsonEntity query(String tag);
}
