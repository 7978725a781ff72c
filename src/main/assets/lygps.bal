# GPS location (shortest screen): title and Back.
btnback|Button||0|0|60|40|Back
title|Label||70|0|200|40|GPS Location||textsize=16
