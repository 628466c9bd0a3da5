/*
 * Describes the SQLite schema of thirteen content tables to Room and checks an existing database
 * against that schema. Room calls these hooks while opening the database. createAllTables builds
 * the tables and stores the identity hash in room_master_table. dropAllTables clears the content
 * tables, and onPreMigrate runs before any migration. onValidateSchema compares the live shape of
 * each table with the shape it expects. The CREATE strings and the expected column maps must agree
 * column for column, because any difference in name, type, nullability or key position fails
 * validation. onOpen passes each opened connection to the owning database.
 */
package app.database;

import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import com.diystoreiq.app.base.AppDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;

public final class AppDatabaseOpenDelegate extends RoomOpenDelegate {
    /**
     * The owning database. Within this class only onOpen uses it, to start invalidation tracking
     * on each opened connection.
     */
    public final AppDatabase_Impl database;

    /**
     * Passes schema version 2 and two hash strings to the base class. The first hash string must
     * equal the literal that createAllTables writes into room_master_table, so the two literals
     * have to be edited together.
     */
    public AppDatabaseOpenDelegate(AppDatabase_Impl database) {
        super(2, "be7f2c83ab86fd416375b55d8afcd895", "8ae109b89a1357db08a10f1953123f19");
        // The reference is kept for the whole life of the delegate, because onOpen needs it on
        // every open and not only at construction.
        this.database = database;
    }

    /**
     * Builds every table of the schema on the given connection. CREATE TABLE IF NOT EXISTS leaves
     * a table that is already present, with its rows, untouched. An existing table with an old
     * shape is therefore not corrected here; only onValidateSchema can reveal it.
     */
    @Override // androidx.room.RoomOpenDelegate
    public final void createAllTables(SQLiteConnection connection) {
        // pages and page_details share their first six columns, and page_details adds content and
        // link. Both use the text page_id as primary key, so a plain insert of a second row with
        // the same page_id violates the key.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `pages` (`page_id` TEXT NOT NULL, `title` TEXT NOT NULL, `status` TEXT NOT NULL, `parent_id` INTEGER NOT NULL, `type` TEXT NOT NULL, `slug` TEXT NOT NULL, PRIMARY KEY(`page_id`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `page_details` (`page_id` TEXT NOT NULL, `title` TEXT NOT NULL, `status` TEXT NOT NULL, `parent_id` INTEGER NOT NULL, `type` TEXT NOT NULL, `slug` TEXT NOT NULL, `content` TEXT NOT NULL, `link` TEXT NOT NULL, PRIMARY KEY(`page_id`))");
        // categories uses an INTEGER term_id and a TEXT parent. blog_categories and
        // all_blog_categories use a TEXT term_id and an INTEGER parent. Code that moves values
        // between these tables has to convert them.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `categories` (`term_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `parent` TEXT NOT NULL, `children` TEXT NOT NULL, PRIMARY KEY(`term_id`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `blog_categories` (`term_id` TEXT NOT NULL, `name` TEXT NOT NULL, `parent` INTEGER NOT NULL, `link` TEXT NOT NULL, `taxonomy` TEXT NOT NULL, `slug` TEXT NOT NULL, PRIMARY KEY(`term_id`))");
        // custom_post has the posts columns plus rest_base and post_type. Its is_bookmarked column
        // is NOT NULL, while posts allows NULL there. A row with a null is_bookmarked can go into
        // posts but is rejected by custom_post. The nullable columns here are author, content,
        // excerpt and embedded.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `custom_post` (`post_id` TEXT NOT NULL, `author` INTEGER, `content` TEXT, `date` TEXT NOT NULL, `excerpt` TEXT, `featured_image` TEXT NOT NULL, `format` TEXT NOT NULL, `link` TEXT NOT NULL, `modified` TEXT NOT NULL, `slug` TEXT NOT NULL, `status` TEXT NOT NULL, `sticky` INTEGER NOT NULL, `title` TEXT NOT NULL, `type` TEXT NOT NULL, `embedded` TEXT, `taxonomyMap` TEXT NOT NULL, `rest_base` TEXT NOT NULL, `post_type` TEXT NOT NULL, `is_bookmarked` INTEGER NOT NULL, PRIMARY KEY(`post_id`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `all_blog_categories` (`term_id` TEXT NOT NULL, `name` TEXT NOT NULL, `parent` INTEGER NOT NULL, `link` TEXT NOT NULL, `taxonomy` TEXT NOT NULL, `slug` TEXT NOT NULL, `children` TEXT NOT NULL, PRIMARY KEY(`term_id`))");
        // async_dashboard holds at most one row per item_type, its primary key. value is the only
        // column that may be NULL.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `async_dashboard` (`item_type` TEXT NOT NULL, `enable` INTEGER NOT NULL, `label` TEXT NOT NULL, `position` TEXT NOT NULL, `style` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`item_type`))");
        // post_details and custom_post_details require author, while posts and custom_post accept
        // NULL there. A list row with no author cannot be copied unchanged into a details table.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `post_details` (`post_id` TEXT NOT NULL, `author` INTEGER NOT NULL, `content` TEXT, `date` TEXT NOT NULL, `excerpt` TEXT, `featured_image` TEXT NOT NULL, `format` TEXT NOT NULL, `link` TEXT NOT NULL, `modified` TEXT NOT NULL, `slug` TEXT NOT NULL, `status` TEXT NOT NULL, `sticky` INTEGER NOT NULL, `title` TEXT NOT NULL, `type` TEXT NOT NULL, `embedded` TEXT, PRIMARY KEY(`post_id`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `posts` (`post_id` TEXT NOT NULL, `author` INTEGER, `content` TEXT, `date` TEXT NOT NULL, `excerpt` TEXT, `featured_image` TEXT NOT NULL, `format` TEXT NOT NULL, `link` TEXT NOT NULL, `modified` TEXT NOT NULL, `slug` TEXT NOT NULL, `status` TEXT NOT NULL, `sticky` INTEGER NOT NULL, `title` TEXT NOT NULL, `type` TEXT NOT NULL, `embedded` TEXT, `taxonomyMap` TEXT NOT NULL, `is_bookmarked` INTEGER, PRIMARY KEY(`post_id`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `main_taxonomy` (`id` TEXT NOT NULL, `slug` TEXT NOT NULL, `name` TEXT NOT NULL, `taxonomy` TEXT NOT NULL, `link` TEXT NOT NULL, `rest_base` TEXT NOT NULL, PRIMARY KEY(`id`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `custom_post_details` (`post_id` TEXT NOT NULL, `author` INTEGER NOT NULL, `content` TEXT, `date` TEXT NOT NULL, `excerpt` TEXT, `featured_image` TEXT NOT NULL, `format` TEXT NOT NULL, `link` TEXT NOT NULL, `modified` TEXT NOT NULL, `slug` TEXT NOT NULL, `status` TEXT NOT NULL, `sticky` INTEGER NOT NULL, `title` TEXT NOT NULL, `type` TEXT NOT NULL, `embedded` TEXT, `post_type` TEXT NOT NULL, PRIMARY KEY(`post_id`))");
        // primary_menu and secondary_menu have identical columns, and each uses the text menu_id
        // as primary key. They differ only in table name.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `primary_menu` (`menu_id` TEXT NOT NULL, `title` TEXT NOT NULL, `type` TEXT NOT NULL, `object` TEXT NOT NULL, `object_id` TEXT NOT NULL, `post_type` TEXT NOT NULL, `url` TEXT NOT NULL, `children` TEXT NOT NULL, PRIMARY KEY(`menu_id`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `secondary_menu` (`menu_id` TEXT NOT NULL, `title` TEXT NOT NULL, `type` TEXT NOT NULL, `object` TEXT NOT NULL, `object_id` TEXT NOT NULL, `post_type` TEXT NOT NULL, `url` TEXT NOT NULL, `children` TEXT NOT NULL, PRIMARY KEY(`menu_id`))");
        // This is Room's bookkeeping table, not a content table. dropAllTables does not drop it.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Runs last, once every content table exists. INSERT OR REPLACE overwrites any earlier row
        // with id 42, so repeated runs still leave a single row. The hash literal must equal the
        // first hash string given to the constructor; Room treats a database that stores a
        // different hash as having another schema.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'be7f2c83ab86fd416375b55d8afcd895')");
    }

    /**
     * Drops the thirteen content tables in the order createAllTables creates them. A table added
     * to createAllTables must also be added here. Otherwise a rebuild leaves the old table in
     * place, and CREATE TABLE IF NOT EXISTS then keeps its old shape.
     */
    @Override // androidx.room.RoomOpenDelegate
    public final void dropAllTables(SQLiteConnection connection) {
        // DROP TABLE IF EXISTS also succeeds when a table was never created, so this works on a
        // database that lacks some of the tables.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `pages`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `page_details`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `categories`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `blog_categories`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `custom_post`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `all_blog_categories`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `async_dashboard`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `post_details`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `posts`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `main_taxonomy`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `custom_post_details`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `primary_menu`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `secondary_menu`");
    }

    /**
     * No content rows are inserted after creation, so a new database starts with every content
     * table empty.
     */
    @Override // androidx.room.RoomOpenDelegate
    public final void onCreate(SQLiteConnection connection) {
    }

    /**
     * Runs each time a connection is opened. Passing the connection to the owning database starts
     * its invalidation tracker, which is how observers of these tables are told about writes.
     */
    @Override // androidx.room.RoomOpenDelegate
    public final void onOpen(SQLiteConnection connection) {
        this.database.internalInitInvalidationTracker(connection);
    }

    /**
     * Nothing runs after a migration, so each migration must by itself leave the tables in the
     * shape that onValidateSchema expects.
     */
    @Override // androidx.room.RoomOpenDelegate
    public final void onPostMigrate(SQLiteConnection connection) {
    }

    /**
     * Before any migration runs, DBUtil removes FTS sync triggers from the connection. Every table
     * created above is an ordinary table.
     */
    @Override // androidx.room.RoomOpenDelegate
    public final void onPreMigrate(SQLiteConnection connection) {
        DBUtil.dropFtsSyncTriggers(connection);
    }

    /**
     * Checks the tables one at a time, in creation order, and returns at the first mismatch. The
     * failure message names only that table, with its entity class, the expected TableInfo and the
     * TableInfo read back. Tables after the failing one are not checked. A passing result comes
     * back only when all thirteen tables match.
     */
    @Override // androidx.room.RoomOpenDelegate
    public final RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
        // Each Column gives the column name, its declared type, whether it is NOT NULL, and its
        // position in the primary key: 1 for the key column and 0 for the others. Then come a null
        // default value and a last argument that is 1 throughout. Each map's size hint equals the
        // table's column count, 6 here.
        HashMap pagesColumns = new HashMap(6);
        pagesColumns.put("page_id", new TableInfo.Column("page_id", "TEXT", true, 1, null, 1));
        pagesColumns.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        pagesColumns.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
        pagesColumns.put("parent_id", new TableInfo.Column("parent_id", "INTEGER", true, 0, null, 1));
        pagesColumns.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        pagesColumns.put("slug", new TableInfo.Column("slug", "TEXT", true, 0, null, 1));
        // No table in this schema has foreign keys or indices, so both sets stay empty. An index
        // added to the CREATE statements must also be added to that table's set, or the comparison
        // fails.
        HashSet pagesForeignKeys = new HashSet(0);
        HashSet pagesIndices = new HashSet(0);
        // Builds the expected TableInfo from the table name, the column map and the two empty
        // sets. The same steps repeat for each later table: build columns, build empty sets, build
        // the expected TableInfo, then read and compare.
        TableInfo expectedPages = new TableInfo("pages", pagesColumns, pagesForeignKeys, pagesIndices);
        // TableInfo.read gets the current shape of pages from the connection. equals then compares
        // it with the expected shape, and a difference in any column's name, type, nullability or
        // key position makes them unequal.
        TableInfo existingPages = TableInfo.read(connection, "pages");
        if (!expectedPages.equals(existingPages)) {
            // The message gives the table name, its entity class in parentheses, and then the
            // Expected and Found dumps on separate lines, so a log shows both shapes one after the
            // other.
            return new RoomOpenDelegate.ValidationResult(false, "pages(com.diystoreiq.app.entity.PagesEntity).\n Expected:\n" + expectedPages + "\n Found:\n" + existingPages);
        }
        HashMap pageDetailsColumns = new HashMap(8);
        pageDetailsColumns.put("page_id", new TableInfo.Column("page_id", "TEXT", true, 1, null, 1));
        pageDetailsColumns.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        pageDetailsColumns.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
        pageDetailsColumns.put("parent_id", new TableInfo.Column("parent_id", "INTEGER", true, 0, null, 1));
        pageDetailsColumns.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        pageDetailsColumns.put("slug", new TableInfo.Column("slug", "TEXT", true, 0, null, 1));
        pageDetailsColumns.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, 1));
        pageDetailsColumns.put("link", new TableInfo.Column("link", "TEXT", true, 0, null, 1));
        HashSet pageDetailsForeignKeys = new HashSet(0);
        HashSet pageDetailsIndices = new HashSet(0);
        TableInfo expectedPageDetails = new TableInfo("page_details", pageDetailsColumns, pageDetailsForeignKeys, pageDetailsIndices);
        TableInfo existingPageDetails = TableInfo.read(connection, "page_details");
        if (!expectedPageDetails.equals(existingPageDetails)) {
            return new RoomOpenDelegate.ValidationResult(false, "page_details(com.diystoreiq.app.entity.PageDetailsEntity).\n Expected:\n" + expectedPageDetails + "\n Found:\n" + existingPageDetails);
        }
        // Worked case: suppose an existing categories table stores term_id as TEXT, the way the
        // blog category tables do. That column's type then differs from the expected INTEGER,
        // equals fails, and validation stops here reporting categories. None of the later tables
        // are checked.
        HashMap categoriesColumns = new HashMap(4);
        categoriesColumns.put("term_id", new TableInfo.Column("term_id", "INTEGER", true, 1, null, 1));
        categoriesColumns.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        categoriesColumns.put("parent", new TableInfo.Column("parent", "TEXT", true, 0, null, 1));
        categoriesColumns.put("children", new TableInfo.Column("children", "TEXT", true, 0, null, 1));
        HashSet categoriesForeignKeys = new HashSet(0);
        HashSet categoriesIndices = new HashSet(0);
        TableInfo expectedCategories = new TableInfo("categories", categoriesColumns, categoriesForeignKeys, categoriesIndices);
        TableInfo existingCategories = TableInfo.read(connection, "categories");
        if (!expectedCategories.equals(existingCategories)) {
            return new RoomOpenDelegate.ValidationResult(false, "categories(com.diystoreiq.app.entity.CategoryEntity).\n Expected:\n" + expectedCategories + "\n Found:\n" + existingCategories);
        }
        HashMap blogCategoriesColumns = new HashMap(6);
        blogCategoriesColumns.put("term_id", new TableInfo.Column("term_id", "TEXT", true, 1, null, 1));
        blogCategoriesColumns.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        blogCategoriesColumns.put("parent", new TableInfo.Column("parent", "INTEGER", true, 0, null, 1));
        blogCategoriesColumns.put("link", new TableInfo.Column("link", "TEXT", true, 0, null, 1));
        blogCategoriesColumns.put("taxonomy", new TableInfo.Column("taxonomy", "TEXT", true, 0, null, 1));
        blogCategoriesColumns.put("slug", new TableInfo.Column("slug", "TEXT", true, 0, null, 1));
        HashSet blogCategoriesForeignKeys = new HashSet(0);
        HashSet blogCategoriesIndices = new HashSet(0);
        TableInfo expectedBlogCategories = new TableInfo("blog_categories", blogCategoriesColumns, blogCategoriesForeignKeys, blogCategoriesIndices);
        TableInfo existingBlogCategories = TableInfo.read(connection, "blog_categories");
        if (!expectedBlogCategories.equals(existingBlogCategories)) {
            return new RoomOpenDelegate.ValidationResult(false, "blog_categories(com.diystoreiq.app.entity.BlogCategoryEntity).\n Expected:\n" + expectedBlogCategories + "\n Found:\n" + existingBlogCategories);
        }
        // custom_post expects nineteen columns. is_bookmarked is NOT NULL here to match its CREATE
        // statement, while the posts block below marks it nullable. Copying lines between these
        // two blocks can easily break one of them.
        HashMap customPostColumns = new HashMap(19);
        customPostColumns.put("post_id", new TableInfo.Column("post_id", "TEXT", true, 1, null, 1));
        customPostColumns.put("author", new TableInfo.Column("author", "INTEGER", false, 0, null, 1));
        customPostColumns.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
        customPostColumns.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, 1));
        customPostColumns.put("excerpt", new TableInfo.Column("excerpt", "TEXT", false, 0, null, 1));
        customPostColumns.put("featured_image", new TableInfo.Column("featured_image", "TEXT", true, 0, null, 1));
        customPostColumns.put("format", new TableInfo.Column("format", "TEXT", true, 0, null, 1));
        customPostColumns.put("link", new TableInfo.Column("link", "TEXT", true, 0, null, 1));
        customPostColumns.put("modified", new TableInfo.Column("modified", "TEXT", true, 0, null, 1));
        customPostColumns.put("slug", new TableInfo.Column("slug", "TEXT", true, 0, null, 1));
        customPostColumns.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
        customPostColumns.put("sticky", new TableInfo.Column("sticky", "INTEGER", true, 0, null, 1));
        customPostColumns.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        customPostColumns.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        customPostColumns.put("embedded", new TableInfo.Column("embedded", "TEXT", false, 0, null, 1));
        customPostColumns.put("taxonomyMap", new TableInfo.Column("taxonomyMap", "TEXT", true, 0, null, 1));
        customPostColumns.put("rest_base", new TableInfo.Column("rest_base", "TEXT", true, 0, null, 1));
        customPostColumns.put("post_type", new TableInfo.Column("post_type", "TEXT", true, 0, null, 1));
        customPostColumns.put("is_bookmarked", new TableInfo.Column("is_bookmarked", "INTEGER", true, 0, null, 1));
        HashSet customPostForeignKeys = new HashSet(0);
        HashSet customPostIndices = new HashSet(0);
        TableInfo expectedCustomPost = new TableInfo("custom_post", customPostColumns, customPostForeignKeys, customPostIndices);
        TableInfo existingCustomPost = TableInfo.read(connection, "custom_post");
        if (!expectedCustomPost.equals(existingCustomPost)) {
            return new RoomOpenDelegate.ValidationResult(false, "custom_post(com.diystoreiq.app.entity.CustomPostEntity).\n Expected:\n" + expectedCustomPost + "\n Found:\n" + existingCustomPost);
        }
        // all_blog_categories has the blog_categories columns plus a NOT NULL children column,
        // seven columns in all.
        HashMap allBlogCategoriesColumns = new HashMap(7);
        allBlogCategoriesColumns.put("term_id", new TableInfo.Column("term_id", "TEXT", true, 1, null, 1));
        allBlogCategoriesColumns.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        allBlogCategoriesColumns.put("parent", new TableInfo.Column("parent", "INTEGER", true, 0, null, 1));
        allBlogCategoriesColumns.put("link", new TableInfo.Column("link", "TEXT", true, 0, null, 1));
        allBlogCategoriesColumns.put("taxonomy", new TableInfo.Column("taxonomy", "TEXT", true, 0, null, 1));
        allBlogCategoriesColumns.put("slug", new TableInfo.Column("slug", "TEXT", true, 0, null, 1));
        allBlogCategoriesColumns.put("children", new TableInfo.Column("children", "TEXT", true, 0, null, 1));
        HashSet allBlogCategoriesForeignKeys = new HashSet(0);
        HashSet allBlogCategoriesIndices = new HashSet(0);
        TableInfo expectedAllBlogCategories = new TableInfo("all_blog_categories", allBlogCategoriesColumns, allBlogCategoriesForeignKeys, allBlogCategoriesIndices);
        TableInfo existingAllBlogCategories = TableInfo.read(connection, "all_blog_categories");
        if (!expectedAllBlogCategories.equals(existingAllBlogCategories)) {
            return new RoomOpenDelegate.ValidationResult(false, "all_blog_categories(com.diystoreiq.app.entity.AllBlogCategoryEntity).\n Expected:\n" + expectedAllBlogCategories + "\n Found:\n" + existingAllBlogCategories);
        }
        // Only value is nullable here, matching the CREATE statement. Declaring it NOT NULL in one
        // place but not the other would make validation fail on this table.
        HashMap asyncDashboardColumns = new HashMap(6);
        asyncDashboardColumns.put("item_type", new TableInfo.Column("item_type", "TEXT", true, 1, null, 1));
        asyncDashboardColumns.put("enable", new TableInfo.Column("enable", "INTEGER", true, 0, null, 1));
        asyncDashboardColumns.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, 1));
        asyncDashboardColumns.put("position", new TableInfo.Column("position", "TEXT", true, 0, null, 1));
        asyncDashboardColumns.put("style", new TableInfo.Column("style", "TEXT", true, 0, null, 1));
        asyncDashboardColumns.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, 1));
        HashSet asyncDashboardForeignKeys = new HashSet(0);
        HashSet asyncDashboardIndices = new HashSet(0);
        TableInfo expectedAsyncDashboard = new TableInfo("async_dashboard", asyncDashboardColumns, asyncDashboardForeignKeys, asyncDashboardIndices);
        TableInfo existingAsyncDashboard = TableInfo.read(connection, "async_dashboard");
        if (!expectedAsyncDashboard.equals(existingAsyncDashboard)) {
            return new RoomOpenDelegate.ValidationResult(false, "async_dashboard(com.diystoreiq.app.entity.AsyncDashboardEntity).\n Expected:\n" + expectedAsyncDashboard + "\n Found:\n" + existingAsyncDashboard);
        }
        // post_details has fifteen columns: the posts columns without taxonomyMap and
        // is_bookmarked. Here author is NOT NULL.
        HashMap postDetailsColumns = new HashMap(15);
        postDetailsColumns.put("post_id", new TableInfo.Column("post_id", "TEXT", true, 1, null, 1));
        postDetailsColumns.put("author", new TableInfo.Column("author", "INTEGER", true, 0, null, 1));
        postDetailsColumns.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
        postDetailsColumns.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, 1));
        postDetailsColumns.put("excerpt", new TableInfo.Column("excerpt", "TEXT", false, 0, null, 1));
        postDetailsColumns.put("featured_image", new TableInfo.Column("featured_image", "TEXT", true, 0, null, 1));
        postDetailsColumns.put("format", new TableInfo.Column("format", "TEXT", true, 0, null, 1));
        postDetailsColumns.put("link", new TableInfo.Column("link", "TEXT", true, 0, null, 1));
        postDetailsColumns.put("modified", new TableInfo.Column("modified", "TEXT", true, 0, null, 1));
        postDetailsColumns.put("slug", new TableInfo.Column("slug", "TEXT", true, 0, null, 1));
        postDetailsColumns.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
        postDetailsColumns.put("sticky", new TableInfo.Column("sticky", "INTEGER", true, 0, null, 1));
        postDetailsColumns.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        postDetailsColumns.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        postDetailsColumns.put("embedded", new TableInfo.Column("embedded", "TEXT", false, 0, null, 1));
        HashSet postDetailsForeignKeys = new HashSet(0);
        HashSet postDetailsIndices = new HashSet(0);
        TableInfo expectedPostDetails = new TableInfo("post_details", postDetailsColumns, postDetailsForeignKeys, postDetailsIndices);
        TableInfo existingPostDetails = TableInfo.read(connection, "post_details");
        if (!expectedPostDetails.equals(existingPostDetails)) {
            return new RoomOpenDelegate.ValidationResult(false, "post_details(com.diystoreiq.app.entity.PostDetailsEntity).\n Expected:\n" + expectedPostDetails + "\n Found:\n" + existingPostDetails);
        }
        // posts expects seventeen columns, with author and is_bookmarked both nullable, matching
        // its CREATE statement.
        HashMap postsColumns = new HashMap(17);
        postsColumns.put("post_id", new TableInfo.Column("post_id", "TEXT", true, 1, null, 1));
        postsColumns.put("author", new TableInfo.Column("author", "INTEGER", false, 0, null, 1));
        postsColumns.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
        postsColumns.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, 1));
        postsColumns.put("excerpt", new TableInfo.Column("excerpt", "TEXT", false, 0, null, 1));
        postsColumns.put("featured_image", new TableInfo.Column("featured_image", "TEXT", true, 0, null, 1));
        postsColumns.put("format", new TableInfo.Column("format", "TEXT", true, 0, null, 1));
        postsColumns.put("link", new TableInfo.Column("link", "TEXT", true, 0, null, 1));
        postsColumns.put("modified", new TableInfo.Column("modified", "TEXT", true, 0, null, 1));
        postsColumns.put("slug", new TableInfo.Column("slug", "TEXT", true, 0, null, 1));
        postsColumns.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
        postsColumns.put("sticky", new TableInfo.Column("sticky", "INTEGER", true, 0, null, 1));
        postsColumns.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        postsColumns.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        postsColumns.put("embedded", new TableInfo.Column("embedded", "TEXT", false, 0, null, 1));
        postsColumns.put("taxonomyMap", new TableInfo.Column("taxonomyMap", "TEXT", true, 0, null, 1));
        postsColumns.put("is_bookmarked", new TableInfo.Column("is_bookmarked", "INTEGER", false, 0, null, 1));
        HashSet postsForeignKeys = new HashSet(0);
        HashSet postsIndices = new HashSet(0);
        TableInfo expectedPosts = new TableInfo("posts", postsColumns, postsForeignKeys, postsIndices);
        TableInfo existingPosts = TableInfo.read(connection, "posts");
        if (!expectedPosts.equals(existingPosts)) {
            return new RoomOpenDelegate.ValidationResult(false, "posts(com.diystoreiq.app.entity.PostListEntity).\n Expected:\n" + expectedPosts + "\n Found:\n" + existingPosts);
        }
        // main_taxonomy uses a text column named id as primary key rather than term_id, and all
        // six of its columns are NOT NULL.
        HashMap mainTaxonomyColumns = new HashMap(6);
        mainTaxonomyColumns.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        mainTaxonomyColumns.put("slug", new TableInfo.Column("slug", "TEXT", true, 0, null, 1));
        mainTaxonomyColumns.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        mainTaxonomyColumns.put("taxonomy", new TableInfo.Column("taxonomy", "TEXT", true, 0, null, 1));
        mainTaxonomyColumns.put("link", new TableInfo.Column("link", "TEXT", true, 0, null, 1));
        mainTaxonomyColumns.put("rest_base", new TableInfo.Column("rest_base", "TEXT", true, 0, null, 1));
        HashSet mainTaxonomyForeignKeys = new HashSet(0);
        HashSet mainTaxonomyIndices = new HashSet(0);
        TableInfo expectedMainTaxonomy = new TableInfo("main_taxonomy", mainTaxonomyColumns, mainTaxonomyForeignKeys, mainTaxonomyIndices);
        TableInfo existingMainTaxonomy = TableInfo.read(connection, "main_taxonomy");
        if (!expectedMainTaxonomy.equals(existingMainTaxonomy)) {
            return new RoomOpenDelegate.ValidationResult(false, "main_taxonomy(com.diystoreiq.app.entity.MainTaxonomyEntity).\n Expected:\n" + expectedMainTaxonomy + "\n Found:\n" + existingMainTaxonomy);
        }
        // custom_post_details is post_details plus a NOT NULL post_type, sixteen columns, and
        // author is again required.
        HashMap customPostDetailsColumns = new HashMap(16);
        customPostDetailsColumns.put("post_id", new TableInfo.Column("post_id", "TEXT", true, 1, null, 1));
        customPostDetailsColumns.put("author", new TableInfo.Column("author", "INTEGER", true, 0, null, 1));
        customPostDetailsColumns.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
        customPostDetailsColumns.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, 1));
        customPostDetailsColumns.put("excerpt", new TableInfo.Column("excerpt", "TEXT", false, 0, null, 1));
        customPostDetailsColumns.put("featured_image", new TableInfo.Column("featured_image", "TEXT", true, 0, null, 1));
        customPostDetailsColumns.put("format", new TableInfo.Column("format", "TEXT", true, 0, null, 1));
        customPostDetailsColumns.put("link", new TableInfo.Column("link", "TEXT", true, 0, null, 1));
        customPostDetailsColumns.put("modified", new TableInfo.Column("modified", "TEXT", true, 0, null, 1));
        customPostDetailsColumns.put("slug", new TableInfo.Column("slug", "TEXT", true, 0, null, 1));
        customPostDetailsColumns.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
        customPostDetailsColumns.put("sticky", new TableInfo.Column("sticky", "INTEGER", true, 0, null, 1));
        customPostDetailsColumns.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        customPostDetailsColumns.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        customPostDetailsColumns.put("embedded", new TableInfo.Column("embedded", "TEXT", false, 0, null, 1));
        customPostDetailsColumns.put("post_type", new TableInfo.Column("post_type", "TEXT", true, 0, null, 1));
        HashSet customPostDetailsForeignKeys = new HashSet(0);
        HashSet customPostDetailsIndices = new HashSet(0);
        TableInfo expectedCustomPostDetails = new TableInfo("custom_post_details", customPostDetailsColumns, customPostDetailsForeignKeys, customPostDetailsIndices);
        TableInfo existingCustomPostDetails = TableInfo.read(connection, "custom_post_details");
        if (!expectedCustomPostDetails.equals(existingCustomPostDetails)) {
            return new RoomOpenDelegate.ValidationResult(false, "custom_post_details(com.diystoreiq.app.entity.CustomPostDetailsEntity).\n Expected:\n" + expectedCustomPostDetails + "\n Found:\n" + existingCustomPostDetails);
        }
        // The two menu blocks differ only in the table name and in the entity class named in the
        // message. Each block must follow its own CREATE statement when a column changes.
        HashMap primaryMenuColumns = new HashMap(8);
        primaryMenuColumns.put("menu_id", new TableInfo.Column("menu_id", "TEXT", true, 1, null, 1));
        primaryMenuColumns.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        primaryMenuColumns.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        primaryMenuColumns.put("object", new TableInfo.Column("object", "TEXT", true, 0, null, 1));
        primaryMenuColumns.put("object_id", new TableInfo.Column("object_id", "TEXT", true, 0, null, 1));
        primaryMenuColumns.put("post_type", new TableInfo.Column("post_type", "TEXT", true, 0, null, 1));
        primaryMenuColumns.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
        primaryMenuColumns.put("children", new TableInfo.Column("children", "TEXT", true, 0, null, 1));
        HashSet primaryMenuForeignKeys = new HashSet(0);
        HashSet primaryMenuIndices = new HashSet(0);
        TableInfo expectedPrimaryMenu = new TableInfo("primary_menu", primaryMenuColumns, primaryMenuForeignKeys, primaryMenuIndices);
        TableInfo existingPrimaryMenu = TableInfo.read(connection, "primary_menu");
        if (!expectedPrimaryMenu.equals(existingPrimaryMenu)) {
            return new RoomOpenDelegate.ValidationResult(false, "primary_menu(com.diystoreiq.app.entity.PrimaryMenuEntity).\n Expected:\n" + expectedPrimaryMenu + "\n Found:\n" + existingPrimaryMenu);
        }
        HashMap secondaryMenuColumns = new HashMap(8);
        secondaryMenuColumns.put("menu_id", new TableInfo.Column("menu_id", "TEXT", true, 1, null, 1));
        secondaryMenuColumns.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        secondaryMenuColumns.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        secondaryMenuColumns.put("object", new TableInfo.Column("object", "TEXT", true, 0, null, 1));
        secondaryMenuColumns.put("object_id", new TableInfo.Column("object_id", "TEXT", true, 0, null, 1));
        secondaryMenuColumns.put("post_type", new TableInfo.Column("post_type", "TEXT", true, 0, null, 1));
        secondaryMenuColumns.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
        secondaryMenuColumns.put("children", new TableInfo.Column("children", "TEXT", true, 0, null, 1));
        HashSet secondaryMenuForeignKeys = new HashSet(0);
        HashSet secondaryMenuIndices = new HashSet(0);
        TableInfo expectedSecondaryMenu = new TableInfo("secondary_menu", secondaryMenuColumns, secondaryMenuForeignKeys, secondaryMenuIndices);
        TableInfo existingSecondaryMenu = TableInfo.read(connection, "secondary_menu");
        if (!expectedSecondaryMenu.equals(existingSecondaryMenu)) {
            return new RoomOpenDelegate.ValidationResult(false, "secondary_menu(com.diystoreiq.app.entity.SecondaryMenuEntity).\n Expected:\n" + expectedSecondaryMenu + "\n Found:\n" + existingSecondaryMenu);
        }
        // Reached only when every table matched. A true result with a null message lets the open
        // go ahead.
        return new RoomOpenDelegate.ValidationResult(true, null);
    }
}
