// Stand-in for the host app's face-sticker core: the registry's key; the core it hands out is also the EXT API.
package com.yymobile.core.mobilelive;

import com.yymobile.core.sticker.IMobileLiveStickerCoreEXT;

public interface IMobileLiveStickerCore extends IMobileLiveStickerCoreEXT {
}
