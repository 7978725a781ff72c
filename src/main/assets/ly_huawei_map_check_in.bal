# Map check-in (shortest screen): title and Back.
btnback|Button||0|0|60|40|Back
title|Label||70|0|200|40|Check In||textsize=16
