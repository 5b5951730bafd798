/*
 * Holds a rectangular grid of terrain tile bytes, loaded from an asset file or allocated directly.
 * Two same-sized byte layers sit beside it, and CreateBackgrounds and CreateFishProbability fill
 * them with random values chosen by each cell's tile code. All three layers share the row-major
 * index y*MapWidth+x. Allocate or Load must run before any accessor or Create call. LoadTiles must
 * run before drawing, since it sets the tile size and atlas layout that Draw and DrawCaustic read.
 * Both draw methods render a fixed 18 by 18 window of tiles around a pixel position with OpenGL ES
 * 1.x, rotated by the camera angle, and show cells outside the map as tile 13.
 */
package com.SelteRa.iFishingSaltwater;

import android.graphics.Point;

import java.io.DataInputStream;

import javax.microedition.khronos.opengles.GL10;

public class TiledMap  {
    /**
     * Base alpha for every corner of a caustic tile; DrawCaustic lowers individual corners to zero
     * for certain tile codes.
     */
    static final float ALPHALEVEL = 0.125f;

    /**
     * Map size in tiles, set only by Allocate and used both as the row stride of every layer and
     * for bounds checks.
     */
    int MapWidth;
    int MapHeight;

    /**
     * Terrain tile codes, one byte per cell in row-major order, filled by Load or SetTile.
     */
    byte[] MapData;
    /**
     * Per-cell variant number written by CreateBackgrounds through SetDamage.
     */
    byte[] DamageData;
    /**
     * Per-cell value from 0 to 99 written by CreateFishProbability.
     */
    byte[] ProbabilityData;
    /**
     * Tile size in pixels; multiplied by TileScale in Draw and DrawCaustic to get the on-screen
     * step between cells. LoadTiles sets both sizes to 40.
     */
    int TileWidth;
    int TileHeight;
    int TileScale;
    int TileTexture;

    /**
     * Texture coordinates for the whole window: 18 by 18 = 324 tiles, 6 vertices each with 2
     * floats, so 12*9*2*18 = 3888 floats, exactly what Draw writes.
     */
    float [] coordinates = new float[12 * RADIUS * 2 * 18];
    /**
     * Vertex positions for the same 324 tiles with 3 floats per vertex: 324*18 = 5832 = 12*9*2*27.
     */
    float [] vertices = new float[12 * RADIUS * 2 * 27];
    /**
     * Buffers whose mByteBuffer is handed to OpenGL; Draw refills them from the two arrays on
     * every call.
     */
    private FastFloatBuffer vertexBuffer = new FastFloatBuffer(vertices.length);
    private FastFloatBuffer textureBuffer;

    int ViewHalfWidth;
    int ViewHalfHeight;

    /**
     * Half-width of the drawn window in tiles; the loops run from -RADIUS to RADIUS-1, giving 18
     * cells per axis. The two arrays above are sized from it, so changing it resizes them too.
     */
    static final int RADIUS = 9;

    /**
     * Sizes the buffers to the arrays and copies in their initial contents, which are zeros
     * because Java zero-fills new float arrays.
     */
    TiledMap() {
        vertexBuffer.put(vertices);
        // Set the buffers position to the beginning
        vertexBuffer.position(0);

        textureBuffer = new FastFloatBuffer(coordinates.length);
        textureBuffer.put(coordinates);
        // Set the buffers position to the beginning
        textureBuffer.position(0);

    }
    // Tiles...
    public void SetTile(int x, int y, byte tile) {
        // No bounds check: callers must pass 0 <= x < MapWidth and 0 <= y < MapHeight after
        // Allocate or Load.
        MapData[y*MapWidth+x] = tile;
    }
    byte GetTile(int x, int y) {
        return MapData[y*MapWidth+x];
    }

    void SetDamage(int x, int y, byte damage) {
        // Out-of-range coordinates are ignored without error, so callers may write past the map
        // edge.
        if ((x < 0) || (y < 0) || (x >= MapWidth) || (y >= MapHeight)) return;

        DamageData[y*MapWidth+x] = damage;
    }
    /**
     * Unlike SetDamage, this getter does not check bounds, like GetTile.
     */
    byte GetDamage(int x, int y) {
        return DamageData[y*MapWidth+x];
    }

    void SetProbability(int x, int y, byte prob) {
        if ((x < 0) || (y < 0) || (x >= MapWidth) || (y >= MapHeight)) return;

        ProbabilityData[y*MapWidth+x] = prob;
    }
    byte GetProbability(int x, int y) {
        return ProbabilityData[y*MapWidth+x];
    }

    // Tiled Map...
    void Allocate(int width, int height) {
        // Replaces all three layers with fresh zero-filled arrays of width*height bytes,
        // discarding previous contents; for example 64 by 48 gives 3072 bytes per layer.
        MapData = new byte[width*height];
        MapWidth = width;
        MapHeight = height;
        DamageData = new byte[width*height];
        ProbabilityData = new byte[width*height];
    }
    /**
     * Scans rows top to bottom and each row left to right, overwriting p on every match. The
     * result is therefore the last cell holding tile 20 in that order, and (0,0) when no cell
     * holds it.
     */
    Point FindStartingPoint() {
        Point p = new Point(0, 0);

        for (int y=0; y<MapHeight; y++) {
            for (int x = 0; x < MapWidth; x++) {
                if (GetTile(x, y) == 20)
                {
                    p.x = x;
                    p.y = y;
                }
            }
        }
        return p;
    }

    void LoadTiles() {
        // Loads the tile atlas into the shared texture slot that Draw binds later.
        MyApp.LoadTexture(Common.Textures.kTexture_Tiles.ordinal(), R.drawable.fishtiles);
        Texture2D TileTexture = MyApp._textures[Common.Textures.kTexture_Tiles.ordinal()];
        TileTexture.tilewidth = 40;
        TileTexture.tileheight = 40;
        TileTexture.tilescale = 1.0f;

        TileWidth = 40;
        TileHeight = 40;
        TileScale = 1;

        // Tile size as a fraction of the texture, used as the UV step per atlas cell; for example
        // 40 over a 512-pixel texture gives 0.078125.
        TileTexture.tileW = (float)TileWidth / TileTexture.textureWidth;
        TileTexture.tileH = (float)TileHeight / TileTexture.textureHeight;
        // Atlas layout of 12 by 12 cells; Draw derives a tile's column as code % 12 and its row as
        // code / 12.
        TileTexture.numTilesX = 12;
        TileTexture.numTilesY = 12;
    }
    /**
     * Reads a map from the app's assets in this order: a 7-byte signature that is read and
     * ignored, a size-format byte, the width and height, two skipped bytes, then width*height tile
     * bytes stored row by row. Any exception, such as a missing file or short data, is caught and
     * dropped. A failure after Allocate therefore leaves a map of the new size with some or all
     * tiles still zero.
     */
    void Load(String filename) {
        try {
            int b1, b2;
            byte b3;
            byte[] tempsig = new byte[7];
            // The name is resolved relative to the app's assets folder through the shared
            // application context.
            DataInputStream in = new DataInputStream(MyApp.context.getResources().getAssets().open(filename));

            in.readFully(tempsig, 0, 7);
            int inMapWidth, inMapHeight;

            b3 = (byte)in.readUnsignedByte();
            // 'B' means one byte per dimension, otherwise two bytes each, low byte first
            if (b3 == 'B')
            {
                inMapWidth = in.readUnsignedByte();
                inMapHeight = in.readUnsignedByte();
            }
            else {
                b1 = in.readUnsignedByte();
                b2 = in.readUnsignedByte();
                // Low byte first: bytes 0x40 then 0x01 give 256*1+64 = 320.
                inMapWidth = 256*b2+b1;
                b1 = in.readUnsignedByte();
                b2 = in.readUnsignedByte();
                inMapHeight = 256*b2+b1;
            }
            // two header bytes that are skipped
            in.readByte();
            in.readByte();

            // Allocating here also resets DamageData and ProbabilityData to zeros, so
            // CreateBackgrounds and CreateFishProbability must run after Load.
            Allocate(inMapWidth, inMapHeight);
            // readFully waits for all width*height bytes and throws EOFException if the file is
            // shorter.
            in.readFully(MapData, 0, inMapWidth*inMapHeight);

            in.close();
        }
        catch (Exception e) {

        }

    }

    /**
     * Drops the layers but keeps MapWidth and MapHeight. Any call that reads a layer afterwards
     * would dereference null until Allocate or Load runs again.
     */
    void Free() {
        MapData = null;
        DamageData = null;
        ProbabilityData = null;
    }
    /**
     * Draws the RADIUS*2 by RADIUS*2 window around pixel position (wx, wy) as a single batch of
     * textured triangles.
     */
    void Draw(int wx, int wy, byte damage) {
        int ix, iy, mx, my;
        int xofs, yofs;

        int Tile, tileX, tileY;
        float  xscale, yscale, xoffs, yoffs;
        int tw,th;
        float x1,y1,x2,y2,u1,v1,u2,v2;
        int basecoordinate, basevertex;
        int numtiles;

        // Screen step between cells; the quad size further down comes from the texture's
        // tilewidth*tilescale instead, which LoadTiles makes equal (40*1).
        tw = TileWidth*TileScale;
        th = TileHeight*TileScale;

        // The rotation is wrapped in a push/pop pair so the camera angle does not carry over into
        // later drawing.
        MyApp.Mygl.glPushMatrix();
        MyApp.Mygl.glRotatef(MyApp.CameraRotation, 0.0f, 0.0f, 1.0f);

        // Splits the pixel position into a tile index and an offset within it. For example wx =
        // 130 with tw = 40 gives ix = 3 and xofs = 10, so the window spans map columns -6 to 11.
        ix = wx / tw;
        iy = wy / th;
        xofs = wx % tw;
        yofs = wy % th;

        Texture2D TileTexture = MyApp._textures[Common.Textures.kTexture_Tiles.ordinal()];
        MyApp.Mygl.glBindTexture(GL10.GL_TEXTURE_2D, TileTexture._name[0]);

        MyApp.Mygl.glShadeModel(GL10.GL_SMOOTH);
        MyApp.Mygl.glEnable(GL10.GL_BLEND);  //// blending function for translucency
        MyApp.Mygl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

        // Write positions into the two arrays and the quad count; all three advance together once
        // per tile.
        basecoordinate = basevertex = numtiles = 0;

        // Half a texel in UV units, taken from the texture's full pixel size.
        xoffs = 0.5f/ TileTexture._width;
        yoffs = 0.5f/ TileTexture._height;
        xscale = TileTexture.tilewidth*TileTexture.tilescale;
        yscale = TileTexture.tileheight*TileTexture.tilescale;

        // cy and cx run from -9 to 8, so the window covers 9 cells before the current tile and 8
        // after it on each axis.
        for (int cy=-RADIUS; cy<RADIUS; cy++)
        {
            my = iy + cy;
            y1 = cy*th-yofs;
            y2 = y1+yscale;
            for (int cx=-RADIUS; cx<RADIUS; cx++)
            {
                mx = ix + cx;
                // Any cell outside the map, on either axis and either side, takes tile 13, so
                // every cell of the window gets a tile.
                if (mx < 0)
                {
                    Tile = 13;
                }
                else if (my < 0)
                {
                    Tile = 13;
                }
                else if (mx >= MapWidth)
                {
                    Tile = 13;
                }
                else if (my >= MapHeight)
                {
                    Tile = 13;
                }
                else {
                    Tile		= GetTile(mx, my);
                }

                // Cell positions are relative to the rotated origin: cx = -9 with tw = 40 and xofs
                // = 10 gives x1 = -370 and x2 = -330.
                x1 = cx*tw-xofs;
                x2 = x1+xscale;

                // Atlas cell of the code: tile 25 is column 1, row 2, so its UV rectangle starts
                // at (1*tileW, 2*tileH).
                tileX		= Tile % TileTexture.numTilesX;
                tileY		= Tile / TileTexture.numTilesX;
                u1			= tileX * TileTexture.tileW;
                v1			= tileY * TileTexture.tileH;
                u2 = u1 + TileTexture.tileW;
                v2 = v1 + TileTexture.tileH;

                {
                    // inset by half a texel to avoid bleeding from neighbouring tiles
                    u1 += xoffs;
                    v1 += yoffs;
                    u2 -= xoffs;
                    v2 -= yoffs;

                    // Two triangles per quad, in corner order (1,1), (2,1), (1,2), then (2,1),
                    // (1,2), (2,2), matching the position order below.
                    coordinates[basecoordinate++] = u1; coordinates[basecoordinate++] = v1;
                    coordinates[basecoordinate++] = u2; coordinates[basecoordinate++] = v1;
                    coordinates[basecoordinate++] = u1; coordinates[basecoordinate++] = v2;
                    coordinates[basecoordinate++] = u2; coordinates[basecoordinate++] = v1;
                    coordinates[basecoordinate++] = u1; coordinates[basecoordinate++] = v2;
                    coordinates[basecoordinate++] = u2; coordinates[basecoordinate++] = v2;

                    // Positions use z = 0; depth testing is switched off before the draw call.
                    vertices[basevertex++] = x1; vertices[basevertex++] = y1; vertices[basevertex++] = 0.0f;
                    vertices[basevertex++] = x2; vertices[basevertex++] = y1; vertices[basevertex++] = 0.0f;
                    vertices[basevertex++] = x1; vertices[basevertex++] = y2; vertices[basevertex++] = 0.0f;
                    vertices[basevertex++] = x2; vertices[basevertex++] = y1; vertices[basevertex++] = 0.0f;
                    vertices[basevertex++] = x1; vertices[basevertex++] = y2; vertices[basevertex++] = 0.0f;
                    vertices[basevertex++] = x2; vertices[basevertex++] = y2; vertices[basevertex++] = 0.0f;

                    numtiles++;
                }
            }
        }
        // Rewinding before put makes each call overwrite the previous data from the start instead
        // of writing past it.
        textureBuffer.position(0);
        textureBuffer.put(coordinates);
        // Set the buffers position to the beginning
        textureBuffer.position(0);

        vertexBuffer.position(0);
        vertexBuffer.put(vertices);
        // Set the buffers position to the beginning
        vertexBuffer.position(0);

        // Depth testing stays off and blending stays on after return; only the client arrays and
        // the matrix are restored.
        MyApp.Mygl.glDisable(GL10.GL_DEPTH_TEST);
        MyApp.Mygl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        MyApp.Mygl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

        MyApp.Mygl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer.mByteBuffer);
        MyApp.Mygl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBuffer.mByteBuffer);

        // numtiles is 324 here, since every cell produces a quad, so 1944 vertices are drawn.
        MyApp.Mygl.glDrawArrays(GL10.GL_TRIANGLES, 0, numtiles*6);

        MyApp.Mygl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
        MyApp.Mygl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

        MyApp.Mygl.glPopMatrix();
    }

    /**
     * Overlays the texture at the given index on the same 18 by 18 window as Draw, using one
     * drawCausticTile call per cell. Corner alphas are cut to zero for particular terrain codes,
     * and waveoffset is passed unchanged to every call.
     */
    void DrawCaustic(int wx, int wy, int texture, float waveoffset) {
        int tw,th;
        int mx, my;
        int Tile;
        float a1, a2, a3, a4=0;

        tw = TileWidth*TileScale;
        th = TileHeight*TileScale;

        MyApp.Mygl.glEnable(GL10.GL_BLEND);  //// blending function for translucency
        // GL_DST_COLOR weights the pixel already drawn by its own colour; the
        // GL_ONE_MINUS_SRC_ALPHA function that Draw sets is put back at the end.
        MyApp.Mygl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_DST_COLOR);

        MyApp.Mygl.glPushMatrix();
        MyApp.Mygl.glRotatef(MyApp.CameraRotation, 0.0f, 0.0f, 1.0f);

        int x, y, xofs, yofs;
        // Same split of pixel position into tile index and offset as in Draw, so overlay cells
        // line up with the terrain quads.
        x = wx / tw;
        y = wy / th;
        xofs = wx % tw;
        yofs = wy % th;

        Texture2D TileTexture = MyApp._textures[texture];
        MyApp.Mygl.glBindTexture(GL10.GL_TEXTURE_2D, TileTexture._name[0]);

        MyApp.Mygl.glDisable(GL10.GL_DEPTH_TEST);

        // Repeat wrapping on both axes is set on the bound texture and remains in effect after
        // this method returns.
        MyApp.Mygl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_REPEAT);
        MyApp.Mygl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_REPEAT);

        MyApp.Mygl.glEnable(GL10.GL_COLOR_MATERIAL);
        MyApp.Mygl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        MyApp.Mygl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        MyApp.Mygl.glEnableClientState(GL10.GL_COLOR_ARRAY);

        // Modulate multiplies each texel's colour and alpha by the current vertex colour.
        MyApp.Mygl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);

        // only the first tile sets up the shared draw state
        boolean firsttile = true;
        for (int cy=-RADIUS; cy<RADIUS; cy++) {
            for (int cx=-RADIUS; cx<RADIUS; cx++) {
                mx = x + cx;
                my = y + cy;

                // Cells outside the map are treated as tile 13, which keeps all four corners at
                // ALPHALEVEL.
                if (mx < 0)
                {
                    Tile = 13;
                }
                else if (my < 0)
                {
                    Tile = 13;
                }
                else if (mx >= MapWidth)
                {
                    Tile = 13;
                }
                else if (my >= MapHeight)
                {
                    Tile = 13;
                }
                else {
                    Tile	= GetTile(mx, my);
                }
                // corner alphas of the caustic tile, depending on the terrain tile
                a1 = a2 = a3 = a4 = ALPHALEVEL;
                // Codes not listed keep 0.125 on all four corners. Codes 7, 31, 8 and 50 make the
                // cell fully transparent, while code 4, for example, zeroes only a1 and a2.
                if (Tile == 3)
                {
                    a1 = a2 = a3 = 0.0f;
                }
                else if (Tile == 4)
                {
                    a1 = a2 = 0.0f;
                }
                else if (Tile == 5)
                {
                    a1 = a2 = a4 = 0.0f;
                }
                else if (Tile == 15)
                {
                    a1 = a3 = 0.0f;
                }
                else if (Tile == 17)
                {
                    a2 = a4 = 0.0f;
                }
                else if (Tile == 27)
                {
                    a1 = a3 = a4 = 0.0f;
                }
                else if (Tile == 28)
                {
                    a3 = a4 = 0.0f;
                }
                else if (Tile == 29)
                {
                    a2 = a3 = a4 = 0.0f;
                }
                else if (Tile == 39)
                {
                    a1 = 0.0f;
                }
                else if (Tile == 40)
                {
                    a2 = 0.0f;
                }
                else if (Tile == 51)
                {
                    a3 = 0.0f;
                }
                else if (Tile == 52)
                {
                    a4 = 0.0f;
                }
                else if (Tile == 7 || Tile == 31 || Tile == 8 || Tile == 50)
                {
                    a1 = a2 = a3 = a4 = 0.0f;
                }
                // Uses the same cell origin Draw uses for its quad, so each overlay sits on its
                // terrain tile.
                TileTexture.drawCausticTile(cx*tw-xofs, cy*th-yofs, a1, a2, a3, a4, waveoffset, firsttile);
                firsttile = false;
            }
        }

        MyApp.Mygl.glPopMatrix();
        MyApp.Mygl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

        MyApp.Mygl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
        MyApp.Mygl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        MyApp.Mygl.glDisableClientState(GL10.GL_COLOR_ARRAY);

    }


    /**
     * Fills DamageData with a random variant number for each cell, drawn from a range reserved for
     * its tile code.
     */
    void CreateBackgrounds() {
        int c;

        for (int y=0; y<MapHeight; y++) {
            for (int x = 0; x < MapWidth; x++) {
                c = GetTile(x, y);
                int num = 0;

                switch (c)
                {
                    // Ranges per group: 13 gives 0 to 13, 18 gives 14 to 17, 30 gives 18 to 19, 6
                    // gives 20 to 22, the nine codes 3 to 29 give 23 to 24, the nine codes 0 to 26
                    // give 25 to 32, 32 gives 33 to 34, and 19 gives 35 to 39. Any other code
                    // stores 0.
                    case 13:
                        num = MyApp.RANDOM.nextInt(14);
                        break;
                    case 18:
                        num = 14 + MyApp.RANDOM.nextInt(4);
                        break;
                    case 30:
                        num = 18 + MyApp.RANDOM.nextInt(2);
                        break;
                    case 6:
                        num = 20 + MyApp.RANDOM.nextInt(3);
                        break;
                    case 3:
                    case 4:
                    case 5:
                    case 7:
                    case 15:
                    case 17:
                    case 27:
                    case 28:
                    case 29:
                        num = 23 + MyApp.RANDOM.nextInt(2);
                        break;
                    case 0:
                    case 1:
                    case 2:
                    case 12:
                    case 14:
                    case 16:
                    case 24:
                    case 25:
                    case 26:
                        num = 25 + MyApp.RANDOM.nextInt(8);
                        break;
                    case 32:
                        num = 33 + MyApp.RANDOM.nextInt(2);
                        break;
                    case 19:
                        num = 35 + MyApp.RANDOM.nextInt(5);
                        break;
                }
                // The largest value is 39, which fits in a signed byte.
                SetDamage(x,y, (byte)num);
            }
        }
    }
    /**
     * Fills ProbabilityData for one fish type. Each cell gets a base from its tile code and the
     * type: either a random range such as 75 to 99, or 0 for combinations listed as 0 or not
     * listed at all.
     */
    void CreateFishProbability(int FishType) {
        int c;
        int prob;

        for (int y=0; y<MapHeight; y++) {
            for (int x = 0; x < MapWidth; x++) {
                prob = 0;
                c = GetTile(x, y);
                switch (c)
                {
                    case 13:
                    {
                        switch (FishType)
                        {
                            case 3:
                                prob = 0;
                                break;
                            case 4:
                            case 5:
                            case 6:
                            case 12:
                                prob = 50+ MyApp.RANDOM.nextInt(50);
                                break;
                            case 7:
                            case 13:
                            case 14:
                            case 15:
                            case 16:
                                prob = 0;
                                break;
                        }
                        break;
                    }
                    case 18:
                    {
                        switch (FishType)
                        {
                            case 3:
                            case 15:
                                prob = 75+ MyApp.RANDOM.nextInt(25);
                                break;
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                            case 12:
                            case 14:
                                prob = 0;
                                break;
                            case 13:
                            case 16:
                                prob = 50+ MyApp.RANDOM.nextInt(50);
                                break;
                        }
                        break;
                    }
                    case 19:
                    {
                        switch (FishType)
                        {
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 12:
                            case 15:
                                prob = 0;
                                break;
                            case 7:
                            case 14:
                                prob = 75+ MyApp.RANDOM.nextInt(25);
                                break;
                            case 13:
                            case 16:
                                prob = 25+ MyApp.RANDOM.nextInt(50);
                                break;
                        }
                        break;
                    }
                    case 30:
                    {
                        switch (FishType)
                        {
                            case 3:
                            case 15:
                                prob = 50+ MyApp.RANDOM.nextInt(25);
                                break;
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                            case 12:
                            case 14:
                                prob = 0;
                                break;
                            case 13:
                            case 16:
                                prob = 50+ MyApp.RANDOM.nextInt(50);
                                break;
                        }
                        break;
                    }
                    case 32:
                        prob = 0;
                        break;
                    case 6:
                    {
                        switch (FishType)
                        {
                            case 3:
                            case 14:
                            case 15:
                                prob = 75+ MyApp.RANDOM.nextInt(25);
                                break;
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                            case 12:
                                prob = 0;
                                break;
                            case 13:
                            case 16:
                                prob = 25+ MyApp.RANDOM.nextInt(50);
                                break;
                        }
                        break;
                    }
                    case 3:
                    case 4:
                    case 5:
                    case 7:
                    case 15:
                    case 17:
                    case 27:
                    case 28:
                    case 29:
                        prob = 0;
                        break;
                    case 0:
                    case 1:
                    case 2:
                    case 12:
                    case 14:
                    case 16:
                    case 24:
                    case 25:
                    case 26:
                        prob = 0;
                        break;
                }

                // A zero base is replaced with a random 0 to 59. For example tile 13 with type 3
                // ends up between 0 and 59, while tile 18 with type 3 stays between 75 and 99.
                if (prob == 0) prob += MyApp.RANDOM.nextInt(60);
                if (prob > 100) prob = 100;
                // Stored values range from 0 to 99, within a signed byte.
                SetProbability(x, y, (byte)prob);
            }
        }
    }
}
