package net.landavo.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Credentials;

import net.landavo.R;
import net.landavo.Server;
import net.landavo.api.service.CatalogService;
import net.landavo.api.service.SingleProductService;
import net.landavo.commonnetwork.models.Category;
import net.landavo.commonnetwork.models.MediaItem;
import net.landavo.commonnetwork.models.Product;
import net.landavo.commonnetwork.models.ProductPrice;
import net.landavo.resources.ResourceStrings;

@RunWith(RobolectricTestRunner.class)
public class CatalogServiceTest {
    private final ResourceStrings strings = new ResourceStrings(Server.context());
    private final String host = strings.getVersionedPath(R.string.api_host);

    @Before
    public void startServer() throws Exception {
        Server.start();
    }

    @Test
    public void aCategoryComesWithItsGalleryAndTheCheapestOfferInStock() throws Exception {
        CatalogService catalog = new CatalogService(host);
        Server.Answer<Category> category = new Server.Answer<>();
        catalog.getCategory(11, category);
        assertEquals("Skyward Legends", category.await().data.getName());

        Server.Answer<List<MediaItem>> images = new Server.Answer<>();
        catalog.getProductMediaItems(11, images);
        assertEquals(3, images.await().data.size());
        assertTrue(images.data.get(0).getUrl().endsWith("/media/skyward-shot-1.png"));

        Server.Answer<ProductPrice> price = new Server.Answer<>();
        catalog.getPrice(11, price);
        assertEquals(Integer.valueOf(102), price.await().data.getProductId());
        assertEquals(27.49, price.data.getMinPrice(), 0.001);

        Server.Answer<Product> product = new Server.Answer<>();
        new SingleProductService(host).getProductById(102, product);
        assertEquals("GameCrate", product.await().data.getVendorName());
    }

    @Test
    public void anUnknownCategoryIsNotFound() throws Exception {
        Server.Answer<Category> category = new Server.Answer<>();
        new CatalogService(host).getCategory(999, category);
        assertEquals(404, category.await().status);
        assertEquals("The category does not exist.", category.message);
    }

    @Test
    public void searchAsksForTheTeamCredentials() throws Exception {
        String search = strings.getVersionedPath(R.string.search_host) + "categories/search/1?q=sky";
        HttpURLConnection anonymous = (HttpURLConnection) new URL(search).openConnection();
        assertEquals(401, anonymous.getResponseCode());

        HttpURLConnection team = (HttpURLConnection) new URL(search).openConnection();
        team.setRequestProperty("Authorization", Credentials.basic("team", "API_PASSWORD"));
        assertEquals(200, team.getResponseCode());
        try (InputStream in = team.getInputStream()) {
            String body = new String(readAll(in), "UTF-8");
            assertTrue(body, body.contains("\"total_items_count\":1"));
            assertTrue(body, body.contains("Skyward Legends"));
        }
    }

    @Test
    public void homeRowsHoldTheirCategoriesPageByPage() throws Exception {
        assertEquals("[11, 13]", ids(read(host + "catalog/newest"), "entity_id"));
        assertEquals("[11, 12]", ids(read(host + "catalog/bestsellers?page=1.0"), "entity_id"));
        assertEquals("[]", ids(read(host + "catalog/bestsellers?page=2.0"), "entity_id"));
        // Europe (2) also sells the worldwide categories.
        assertEquals("[11, 12]", ids(read(host + "catalog/bestsellers?filter%5Bregion%5D=2"), "entity_id"));
    }

    @Test
    public void searchFiltersAndSortsByTheNetPrice() throws Exception {
        String search = strings.getVersionedPath(R.string.search_host) + "categories/search/1";
        String cheapFirst = read(search + "?sort_field=min_price&sort_dir=asc&price_to=30");
        assertEquals("[13, 11]", ids(cheapFirst, "category_id"));
        String dearest = read(search + "?sort_field=min_price&sort_dir=desc&limit=1");
        assertEquals("[12]", ids(dearest, "category_id"));
        assertTrue(dearest, dearest.contains("\"total_items_count\":4"));
    }

    @Test
    public void theImageServiceDrawsAPngForAnyName() throws Exception {
        URL url = URI.create(strings.getString(R.string.api_host)).resolve("/media/anything.png").toURL();
        HttpURLConnection image = (HttpURLConnection) url.openConnection();
        assertEquals("image/png", image.getContentType());
        try (InputStream in = image.getInputStream()) {
            byte[] png = readAll(in);
            assertEquals('P', png[1]);
            assertEquals('N', png[2]);
            assertEquals('G', png[3]);
        }
    }

    /** The body of a GET, with the search credentials that the app sends. */
    private static String read(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestProperty("Authorization", Credentials.basic("team", "API_PASSWORD"));
        try (InputStream in = connection.getInputStream()) {
            return new String(readAll(in), "UTF-8");
        }
    }

    /** The values of one id field, in the order of the answer. */
    private static String ids(String body, String field) {
        List<String> ids = new ArrayList<>();
        Matcher matcher = Pattern.compile("\"" + field + "\":(\\d+)").matcher(body);
        while (matcher.find()) {
            ids.add(matcher.group(1));
        }
        return ids.toString();
    }

    private static byte[] readAll(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
