<html>
<head><title>Hukamnama Sheesh Ganj Sahib</title></head>
<body>
<table>
<tr><td>Gurmukhi </td><td>sheesh ganj sample gurmukhi line ]1]</td></tr>
<tr><td>PunjabiArth </td><td>sheesh ganj sample punjabi meaning.</td></tr>
<tr><td>EnglishTranslation </td><td>Sheesh Ganj sample English meaning.</td></tr>
</table>
</body>
</html>
